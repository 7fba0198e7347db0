/*
 * Launches the app and checks that the home screen shows the play card's icon and a clickable
 * Share control, both found by their content descriptions.
 */
package org.pritetix.audio

import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launchShowsTheHomeScreenWithPlayAndShare() {
        AppHost.launch()

        // The play card's icon (52 dp; the pause card's is 44 dp) is announced as the action it takes.
        compose.onNodeWithContentDescription("Play", useUnmergedTree = true).assertHeightIsEqualTo(52.dp)
        compose.onNodeWithContentDescription("Share", useUnmergedTree = true).assertExists()
        // The click action is looked for in the merged tree, where the icon's description is
        // merged into the clickable node that holds it.
        compose.onNodeWithContentDescription("Share").assertHasClickAction()
    }
}
