/*
 * Checks the home screen's play and pause cards against the player's state and against the events
 * that taps track. Each test serves a config with one live stream titled Live and launches through
 * launchAndConnect. That waits until the stream is requested and the view model's MediaController
 * is connected, because taps made before then are ignored. Cards are counted by their icons'
 * content descriptions in the unmerged tree. Events are counted only when they carry
 * audio_name=Live.
 */
package org.pritetix.audio

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomePlaybackTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A config with a single live stream; its title is the name that trackedWithTitle matches, and
     * its path is the one TestServer can serve as the live WAV.
     */
    private val config = """{"audioLiveStreams": [{"url": "https://api.radio.example/live.wav", "title": "Live"}]}"""

    private fun trackedWithTitle(event: String) = tracked("event", event).count { "audio_name=Live" in it }

    private fun icons(description: String) =
        compose.onAllNodesWithContentDescription(description, useUnmergedTree = true).fetchSemanticsNodes()

    /** Waits until the screen shows [plays] icons described as "Play" and [pauses] described as "Pause". */
    private fun awaitCards(plays: Int, pauses: Int) = AppHost.await("$plays play and $pauses pause icons") {
        // Both counts must hold at the same moment: these tests expect one play icon and no pause
        // icon when paused, and two pause icons and no play icon when playing.
        icons("Play").size == plays && icons("Pause").size == pauses
    }

    /** Launches the app and waits until the service has asked for the stream and the controller is connected. */
    private fun launchAndConnect(server: TestServer) {
        AppHost.launch()
        // The view model fetched the config and the service prepared the first live stream.
        AppHost.await("the stream's request") { "api.radio.example/live.wav" in server.requests }
        // The stream is only requested after the config has been fetched, so by now the config
        // request must already be in the list.
        assertTrue("api.radio.example/stream-config" in server.requests)
        // Taps before the controller has connected are ignored.
        AppHost.await("the controller") { ShadowLog.getLogsForTag("AudioPlayerViewModel").any { it.msg == "MediaController Initialized" } }
    }

    @Test
    fun playThenPauseTheLiveStream() {
        TestServer(mapOf("/stream-config" to config.toByteArray()), live = "/live.wav").use { server ->
            launchAndConnect(server)
            awaitCards(1, 0)
            // Robolectric's audio output takes a whole buffer at once where a device's takes a little:
            // started while still buffering, the player can play all it has in an instant and
            // buffer again. Play is tapped once the stream is ready.
            AppHost.await("the prepared stream") { AppHost.player().playbackState == Player.STATE_READY }

            // onFirst is needed because the finder can match several nodes; awaitCards(1, 0) has
            // just shown that there is exactly one here.
            compose.onAllNodesWithContentDescription("Play").onFirst().performClick()
            awaitCards(0, 2)
            // One tap must give exactly one Audio Play event for Live, not one per state change
            // that the tap causes.
            assertEquals(1, trackedWithTitle("Audio Play"))

            compose.onAllNodesWithContentDescription("Pause").onFirst().performClick()
            awaitCards(1, 0)
            // The pause tap is tracked exactly once, just as the play tap was.
            assertEquals(1, trackedWithTitle("Audio Pause"))
        }
    }

    @Test
    fun aPlayTapWhileTheStreamIsNotReadyIsTrackedAsPlay() {
        // The live path is not served, so the player never gets ready and does not start playing.
        TestServer(mapOf("/stream-config" to config.toByteArray())).use { server ->
            launchAndConnect(server)
            // Because the live path is not served, this tap is made while the player is not ready.
            compose.onNodeWithContentDescription("Play").performClick()
            // The wait accepts either event, so if the tap were tracked as Pause, the next assert
            // would report it instead of the wait timing out.
            AppHost.await("the tap's event") { trackedWithTitle("Audio Play") + trackedWithTitle("Audio Pause") == 1 }
            assertEquals(1, trackedWithTitle("Audio Play"))
        }
    }
}
