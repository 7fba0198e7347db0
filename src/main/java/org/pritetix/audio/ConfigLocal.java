/*
 * Declares the composition local that carries an AppConfig down the Compose tree. It uses
 * structural equality to detect changes and has a default that throws.
 */
package org.pritetix.audio;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ConfigLocal {
    /**
     * The default runs only when no provider has supplied a value, for example when the local is
     * read outside ConfigProviderLambda's CompositionLocalProvider.
     */
    public static final ProvidableCompositionLocal<AppConfig> localConfig = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), () -> missingConfig());

    public static final ProvidableCompositionLocal<AppConfig> getLocalConfig() {
        return localConfig;
    }

    // Default of the composition local: a config must always be provided.
    public static final AppConfig missingConfig() {
        throw new IllegalStateException("BaseConfig not set");
    }
}
