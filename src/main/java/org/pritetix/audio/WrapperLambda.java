/*
 * Composable body that renders AppContent.Content. It uses the same skip check and Function2
 * adapter as the other lambdas.
 */
package org.pritetix.audio;

import kotlin.Unit;

public final class WrapperLambda implements kotlin.jvm.functions.Function2 {
    public static final WrapperLambda INSTANCE = new WrapperLambda();

    public final void render(androidx.compose.runtime.Composer composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passes 0 as its own changed value.
            AppContent.Content(composer, 0);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Returns Unit.INSTANCE because Function2 must return an object.
        this.render((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
