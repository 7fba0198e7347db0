package org.pritetix.audio;

import androidx.compose.runtime.g2;

public abstract class ConfigLocal {
    /**
     * Reading this local without a provider above calls missingConfig, which throws instead of
     * returning null.
     */
    public static final g2 localConfig = androidx.compose.runtime.x.d(null, () -> missingConfig(), 1, null);

    public static final g2 getLocalConfig() {
        return localConfig;
    }

    // Default of the composition local: a config must always be provided.
    public static final AppConfig missingConfig() {
        throw new IllegalStateException("BaseConfig not set");
    }
}
