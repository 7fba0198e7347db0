/*
 * Composable body that provides DariAppConfig.INSTANCE through ConfigLocal and renders the theme
 * content inside it. invoke adapts the Function2 call by casting its two arguments.
 */
package org.pritetix.audio;

import androidx.compose.runtime.ProvidedValue;

import kotlin.Unit;

public final class ConfigProviderLambda implements kotlin.jvm.functions.Function2 {
    public static final ConfigProviderLambda INSTANCE = new ConfigProviderLambda();

    public final void render(androidx.compose.runtime.Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Content rendered inside therefore sees DariAppConfig when it reads ConfigLocal,
            // instead of reaching the throwing default.
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(ConfigLocal.getLocalConfig().provides(DariAppConfig.INSTANCE), AppComposables.INSTANCE.getThemeContent(), composer, ProvidedValue.$stable | 0x30);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed arrives boxed. A value of 2 gives 2 & 0xB = 2, so render skips when the composer
        // is skipping; a value of 0 gives 0 and always renders.
        this.render((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
