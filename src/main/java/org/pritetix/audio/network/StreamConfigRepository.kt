package org.pritetix.audio.network

import android.util.Log
import kotlinx.coroutines.CancellationException
import org.pritetix.audio.model.StreamConfigResponse

class StreamConfigRepository(private val apiClient: ApiClientProvider) {
    suspend fun fetchStreamConfig(): StreamConfigResponse? {
        // Any failure is logged and returned as null; callers must treat null as no config.
        // A cancelled caller is not a failure: its cancellation goes on.
        return try {
            apiClient.getApi().getStreamConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("TAG", "Exception "+e)
            null
        }
    }
}
