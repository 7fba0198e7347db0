package org.pritetix.audio;

import kotlin.e0;

public final class WrapperLambda implements kotlin.jvm.functions.p {
    public static final WrapperLambda INSTANCE = new WrapperLambda();

    public final void render(androidx.compose.runtime.m composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0xB) == 2 && composer.q()) {
            composer.y();
        } else {
            // Innermost layer: draws AppContent with no changed flags.
            AppContent.Content(composer, 0);
        }
    }

    @Override
    public Object i(Object composer, Object changed) {
        this.render((androidx.compose.runtime.m) composer, ((Number) changed).intValue());
        return e0.a;
    }
}
