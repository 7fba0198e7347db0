package org.pritetix.audio;

import androidx.compose.runtime.h2;

import kotlin.e0;

public final class ConfigProviderLambda implements kotlin.jvm.functions.p {
    public static final ConfigProviderLambda INSTANCE = new ConfigProviderLambda();

    public final void render(androidx.compose.runtime.m composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0xB) == 2 && composer.q()) {
            composer.y();
        } else {
            // Binds DariAppConfig.INSTANCE to the ConfigLocal local around themeContent, so reads
            // inside it never reach missingConfig.
            androidx.compose.runtime.x.a(ConfigLocal.getLocalConfig().d(DariAppConfig.INSTANCE), AppComposables.INSTANCE.getThemeContent(), composer, h2.i | 0x30);
        }
    }

    @Override
    public Object i(Object composer, Object changed) {
        this.render((androidx.compose.runtime.m) composer, ((Number) changed).intValue());
        return e0.a;
    }
}
