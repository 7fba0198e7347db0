package org.pritetix.audio

import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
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

    private val config = """{"audioLiveStreams": [{"url": "https://api.radio.example/live.wav", "title": "Live"}]}"""

    private fun trackedWithTitle(event: String) = tracked("event", event).count { "audio_name=Live" in it }

    /** Waits until the screen shows count cards whose icons are iconHeight dp high (2 px a dp here). */
    private fun awaitCards(count: Int, iconHeight: Int) = AppHost.await("$count cards with $iconHeight dp icons") {
        val icons = compose.onAllNodesWithContentDescription("Pause", useUnmergedTree = true).fetchSemanticsNodes()
        icons.size == count && icons.all { it.size.height == iconHeight * 2 }
    }

    @Test
    fun playThenPauseTheLiveStream() {
        TestServer(mapOf("/stream-config" to config.toByteArray()), live = "/live.wav").use { server ->
            AppHost.launch()
            // The view model fetched the config and the service prepared the first live stream.
            AppHost.await("the stream's request") { "api.radio.example/live.wav" in server.requests }
            assertTrue("api.radio.example/stream-config" in server.requests)
            // Taps before the controller has connected are ignored.
            AppHost.await("the controller") { ShadowLog.getLogsForTag("AudioPlayerViewModel").any { it.msg == "MediaController Initialized" } }
            awaitCards(1, 52)
            // Robolectric's audio output takes a whole buffer at once where a device's takes a little:
            // started while still buffering, the player can play all it has in an instant and
            // buffer again. Play is tapped once the stream is ready.
            AppHost.await("the prepared stream") { AppHost.player().playbackState == Player.STATE_READY }

            compose.onAllNodesWithContentDescription("Pause").onFirst().performClick()
            awaitCards(2, 44)
            assertEquals(1, trackedWithTitle("Audio Play"))

            compose.onAllNodesWithContentDescription("Pause").onFirst().performClick()
            awaitCards(1, 52)
            assertEquals(1, trackedWithTitle("Audio Pause"))
        }
    }
}
