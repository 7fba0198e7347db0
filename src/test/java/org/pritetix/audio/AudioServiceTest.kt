/*
 * Drives AudioService through start intents and a MediaController, and checks that the home screen
 * recovers from a failed config fetch. The first test launches the app, then sends PREPARE, PLAY,
 * PAUSE and STOP in that order, each with a start id one higher than the last. After each intent
 * it reads the result off the player that AppHost returns. PLAY and PAUSE are checked only through
 * playWhenReady on the item that PREPARE loaded. The second test serves no routes, so every fetch
 * of the config fails.
 */
package org.pritetix.audio

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.pritetix.audio.service.AudioService
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AudioServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every action gets the same URL and title extras, but only PREPARE's use of them is checked,
     * by the media item it builds.
     */
    private fun command(action: String) = Intent(app, AudioService::class.java).setAction(action)
        .putExtra("streamUrl", "https://api.radio.example/live.wav").putExtra("title", "Live")

    @Test
    fun commandsAndTheConnectedControllersCommands() {
        AppHost.launch()
        val service = AppHost.audioService()
        val player = AppHost.player()

        service.withIntent(command("PREPARE")).startCommand(0, 1)
        val item = player.currentMediaItem!!
        assertEquals("Live", item.mediaMetadata.title)
        assertEquals(Uri.parse("https://api.radio.example/live.wav"), item.localConfiguration!!.uri)
        // The artwork is the app icon, addressed as an android.resource URI made of the package
        // name and the drawable's generated id.
        assertEquals(Uri.parse("android.resource://org.pritetix.audio/${R.drawable.azadi_app_icon}"), item.mediaMetadata.artworkUri)
        // Any state but idle shows that prepare ran; the stream may still be buffering, so READY
        // is not required.
        assertTrue(player.playbackState != Player.STATE_IDLE)

        service.withIntent(command("PLAY")).startCommand(0, 2)
        assertTrue(player.playWhenReady)
        service.withIntent(command("PAUSE")).startCommand(0, 3)
        assertFalse(player.playWhenReady)

        // The controller connects to the service's session by its component; buildAsync completes
        // later, so the test waits for isDone before calling get().
        val future = MediaController.Builder(app, SessionToken(app, ComponentName(app, AudioService::class.java))).buildAsync()
        AppHost.await("the controller") { future.isDone }
        val commands = future.get().availableCommands
        assertTrue(commands.contains(Player.COMMAND_PLAY_PAUSE))
        (6..9).forEach { assertFalse("command $it", commands.contains(it)) }

        service.withIntent(command("STOP")).startCommand(0, 4)
        // STOP must both stop the service and take it out of the foreground; both flags are read
        // from Robolectric's shadow of the service.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertTrue(shadowOf(service.get()).isForegroundStopped)
    }

    @Test
    fun aFailedFetchKeepsThePlayCardAndATapFetchesAgain() {
        TestServer(emptyMap()).use { server ->
            AppHost.launch()
            // With no routes, the config request gets a 404, which shows up as a retrofit
            // HttpException in the log under the tag TAG.
            AppHost.await("the failed fetch") { ShadowLog.getLogsForTag("TAG").any { it.msg.startsWith("Exception retrofit2.HttpException") } }
            // After the failure the home screen still shows the play card, not the pause card.
            compose.onNodeWithContentDescription("Play", useUnmergedTree = true).assertHeightIsEqualTo(52.dp)

            compose.onNodeWithContentDescription("Play").performClick()
            // The first config request was the launch's, so a count of two proves that the tap
            // fetched the config again.
            AppHost.await("a second fetch") { server.requests.count { it == "api.radio.example/stream-config" } == 2 }
            compose.onNodeWithContentDescription("Play", useUnmergedTree = true).assertHeightIsEqualTo(52.dp)
        }
    }
}
