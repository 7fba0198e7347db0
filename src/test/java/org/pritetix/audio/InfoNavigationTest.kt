/*
 * Walks through the home screen's info menu: opens it, checks its right-to-left layout, opens each
 * page and returns, then closes it. Every tap goes through tap, which waits until the view for the
 * screen reached has been tracked a given number of times, then checks that the count did not rise
 * any further. Each return to the menu tracks "about" again, so its expected count goes up with
 * every page. A page is checked by the URL last loaded by the one WebView in the activity's
 * window.
 */
package org.pritetix.audio

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoNavigationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val config = DariAppConfig.INSTANCE

    /**
     * Collects WebViews depth first by going into every ViewGroup; the children of a WebView are
     * not searched.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps node, then waits until the view named is tracked for the count-th time. */
    private fun tap(node: SemanticsNodeInteraction, view: String, count: Int) {
        node.performClick()
        // The rule's clock drives the screens' frames: waitForIdle lets them run.
        AppHost.await("$view tracked $count times") { compose.waitForIdle(); tracked("view", view).size == count }
        // Runs another second of frames, so the next assert catches any extra tracking that the
        // tap causes late.
        compose.mainClock.advanceTimeBy(1000)
        assertEquals(count, tracked("view", view).size)
    }

    @Test
    fun homeInfoEachPageAndBack() {
        val activity = AppHost.launch().get()
        // On the home screen, the only node described as Back opens the menu, which is tracked as
        // the about view.
        tap(compose.onNodeWithContentDescription("Back"), "about", 1)

        // Dari is written right to left: each row's label stands left of its arrow.
        val label = compose.onNodeWithText(config.aboutLabel, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        val arrows = compose.onAllNodesWithContentDescription("Back", useUnmergedTree = true).fetchSemanticsNodes()
        // An arrow passes if its centre falls within the label's height and its left edge lies
        // right of the label's right edge.
        assertTrue(arrows.any { it.boundsInRoot.center.y in label.top..label.bottom && it.boundsInRoot.left > label.right })

        listOf(
            Triple(config.aboutLabel, "about PRITETIX", "about.html"),
            Triple(config.termsLabel, "terms of use", "terms.html"),
            Triple(config.privacyLabel, "privacy policy", "privacy.html"),
        ).forEachIndexed { index, (row, page, file) ->
            tap(compose.onNodeWithText(row), page, 1)
            // single() also requires that exactly one WebView is on screen when the page is open.
            assertEquals("file:///android_asset/$file", shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl)

            // The about count is one for the first opening plus one for each page visited so far:
            // 2, 3 and then 4.
            tap(compose.onNodeWithText(config.backLabel), "about", index + 2)
            // The privacy row, the last one the loop uses, is present again, so the whole menu is
            // back.
            compose.onNodeWithText(config.privacyLabel).assertExists()
        }

        // The close icon, first of the menu's nodes described as "Back".
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        compose.mainClock.advanceTimeBy(1000)
        // Share is on the home screen, so its presence shows the menu has closed.
        compose.onNodeWithContentDescription("Share").assertExists()
    }
}
