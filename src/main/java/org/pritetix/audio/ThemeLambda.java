/*
 * Composable body that applies AppTheme around scaffoldContent. It uses the same skip check and
 * Function2 adapter as ConfigProviderLambda.
 */
package org.pritetix.audio;

import org.pritetix.audio.ui.theme.AppTheme;

import kotlin.Unit;

public final class ThemeLambda implements kotlin.jvm.functions.Function2 {
    public static final ThemeLambda INSTANCE = new ThemeLambda();

    public final void render(androidx.compose.runtime.Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passes scaffoldContent to ApplyTheme as the content to wrap.
            AppTheme.ApplyTheme(false, false, AppComposables.INSTANCE.getScaffoldContent(), composer, 384, 3);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts the boxed arguments; a changed value that is not a Number throws
        // ClassCastException here.
        this.render((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
