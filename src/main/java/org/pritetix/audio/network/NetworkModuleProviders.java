/*
 * Static bridge from the graph to a NetworkModule instance; the class itself is never
 * instantiated.
 */
package org.pritetix.audio.network;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Static providers that the component graph calls with its NetworkModule instance.
 */
public final class NetworkModuleProviders {
    private NetworkModuleProviders() {
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule module) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient());
    }
}
