package org.pritetix.audio;

import org.pritetix.audio.ui.theme.AppTheme;

import kotlin.e0;

public final class ThemeLambda implements kotlin.jvm.functions.p {
    public static final ThemeLambda INSTANCE = new ThemeLambda();

    public final void render(androidx.compose.runtime.m composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0xB) == 2 && composer.q()) {
            composer.y();
        } else {
            // Applies AppTheme with both flags false and scaffoldContent as its content.
            AppTheme.ApplyTheme(false, false, AppComposables.INSTANCE.getScaffoldContent(), composer, 384, 3);
        }
    }

    @Override
    public Object i(Object composer, Object changed) {
        this.render((androidx.compose.runtime.m) composer, ((Number) changed).intValue());
        return e0.a;
    }
}
