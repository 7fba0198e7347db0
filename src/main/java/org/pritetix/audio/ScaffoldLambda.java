package org.pritetix.audio;

import androidx.compose.foundation.layout.l0;
import androidx.compose.material3.a0;

import kotlin.e0;

public final class ScaffoldLambda implements kotlin.jvm.functions.p {
    public static final ScaffoldLambda INSTANCE = new ScaffoldLambda();

    public final void render(androidx.compose.runtime.m composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 0xB) == 2 && composer.q()) {
            composer.y();
        } else {
            // Passes wrapperContent as content, so the wrapper layer renders inside this one.
            a0.a(l0.c(androidx.compose.ui.g.a_4, 0.0F, 1, null), null, 0L, 0L, 0.0F, 0.0F, null, AppComposables.INSTANCE.getWrapperContent(), composer, 12582918, 126);
        }
    }

    @Override
    public Object i(Object composer, Object changed) {
        this.render((androidx.compose.runtime.m) composer, ((Number) changed).intValue());
        return e0.a;
    }
}
