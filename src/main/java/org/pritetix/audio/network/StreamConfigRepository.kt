package org.pritetix.audio.network

import android.util.Log
import org.pritetix.audio.model.StreamConfigResponse

class StreamConfigRepository(private val apiClient: ApiClientProvider) {
    suspend fun fetchStreamConfig(): StreamConfigResponse? {
        // Any failure is logged and returned as null; callers must treat null as no config.
        return try {
            val response = apiClient.getApi().getStreamConfig()
            response
        } catch (e: Exception) {
            Log.e("TAG", "Exception "+e)
            null
        }
    }
}
