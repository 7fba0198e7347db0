/*
 * Each call returns a new OkHttpClient with default settings.
 */
package org.pritetix.audio.network

import okhttp3.OkHttpClient

/**
 * Application-scope network bindings, provided through NetworkModuleProviders.
 */
class NetworkModule {
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()
}
