/*
 * About page. While it is shown, each ON_START of the current lifecycle owner calls
 * trackAboutPritetix. The body is the bundled about.html inside WebPageContent, with its back
 * header.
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
fun AboutScreen(navHostController: NavHostController) {
    // Inside a NavHost destination, the owner is that destination's back-stack entry, so starts
    // follow the entry, including each return to it.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets its own observer and the old one is removed.
    DisposableEffect(lifecycleOwner) {
        // Reports the about page each time the screen is started
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    AnalyticsTracker.trackAboutPritetix()
                }
                else -> { }
            }
        }
        // An observer added after the owner has started still receives ON_START, so the first view
        // is counted.
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            // Without removal, the observer would keep counting starts after this screen leaves.
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    WebPageContent("file:///android_asset/about.html", navHostController)
}
