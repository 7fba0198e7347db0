/*
 * Lazily builds a Retrofit client for the API over the given OkHttpClient, converting JSON with
 * Gson.
 */
package org.pritetix.audio.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClientProvider(private val okHttpClient: OkHttpClient) {

    @Volatile
    private var api: ApiInterface? = null

    fun getApi(): ApiInterface {
        // Once api is set, the volatile read returns it without taking the lock.
        return api ?: synchronized(this) {
            val retrofit = Retrofit.Builder()
                .baseUrl("https://api.radio.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            api = retrofit.create(ApiInterface::class.java)
            retrofit.create(ApiInterface::class.java)
        }
    }

}
