/*
 * Terms and privacy pages. Each shows a bundled HTML asset through WebPageContent and, by way of
 * TrackedPage, calls its own tracker whenever the lifecycle owner starts.
 */
package org.pritetix.audio.ui.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import org.pritetix.audio.analytics.AnalyticsTracker

@Composable
fun TermsScreen(navHostController: NavHostController) {
    TrackedPage("file:///android_asset/terms.html", navHostController) { AnalyticsTracker.trackTermsOfUse() }
}

@Composable
fun PrivacyPolicyScreen(navHostController: NavHostController) {
    TrackedPage("file:///android_asset/privacy.html", navHostController) { AnalyticsTracker.trackPrivacyPolicy() }
}

/**
 * Shows a local page and reports it each time the screen starts, as AboutScreen does.
 */
@Composable
private fun TrackedPage(url: String, navHostController: NavHostController, track: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed only on the owner, so the observer keeps the track lambda from the first
    // composition; a different lambda passed later is not used until the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) track()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    WebPageContent(url, navHostController)
}
