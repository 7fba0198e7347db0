/*
 * Retrofit supplies the implementation. getStreamConfig suspends until the body is converted, and
 * throws when the call fails.
 */
package org.pritetix.audio.network

import org.pritetix.audio.model.StreamConfigResponse
import retrofit2.http.GET

interface ApiInterface {
    /**
     * The stream config: the live streams and the app's links, relative to the API base URL.
     */
    @GET("stream-config")
    suspend fun getStreamConfig(): StreamConfigResponse
}
