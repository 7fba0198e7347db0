/*
 * A singleton Compose callable. invoke forwards to render, which runs the stored content lambda
 * with the caller's composer and change flags. That lambda draws a full-size Surface around
 * AppComposables.INSTANCE.wrapperContent.
 */
package org.pritetix.audio

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Kotlin rather than Java: material3's Surface takes value classes, which Java cannot call.
 */
@Suppress("UNCHECKED_CAST")
object ScaffoldLambda : Function2<Composer, Int, Unit> {
    /**
     * Built once with the object, so every call reuses the same lambda instance.
     */
    private val content: @Composable () -> Unit = {
        // Passes wrapperContent as content, so the wrapper layer renders inside this one.
        Surface(Modifier.fillMaxSize(), content = AppComposables.INSTANCE.wrapperContent as @Composable () -> Unit)
    }

    fun render(composer: Composer, changed: Int) {
        // A composable lambda skips by itself when nothing changed and the composer allows it.
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    override fun invoke(composer: Composer, changed: Int) {
        this.render(composer, changed)
    }
}
