/*
 * Taps Share, follows the chooser that the app starts, and then sends the broadcast that reports
 * which app was chosen. The chooser wraps a plain-text SEND of the store URL and carries the
 * IntentSender of a broadcast PendingIntent for MyBroadcastReceiver. The test finds that
 * PendingIntent again with the same request code, target and flags, then sends it as the system
 * would. Only one share event may be tracked in the end.
 */
package org.pritetix.audio

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.pritetix.audio.helper.MyBroadcastReceiver
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun shareStartsAChooserAndTheReceiverTracksTheChosenApp() {
        val activity = AppHost.launch().get()
        compose.onNodeWithContentDescription("Share").performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload requires API 33 or later.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(DariAppConfig.INSTANCE.storeUrl, send.getStringExtra(Intent.EXTRA_TEXT))
        // FLAG_NO_CREATE returns only an existing PendingIntent, so a non-null result proves the
        // app created one for request code 23 and this receiver.
        val pending = PendingIntent.getBroadcast(app, 23, Intent(app, MyBroadcastReceiver::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
        assertEquals(pending.intentSender, @Suppress("DEPRECATION") chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER))
        assertTrue(shadowOf(pending).isBroadcast)

        // The system fills in the chosen app and broadcasts to the receiver.
        pending.send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share")))
        // A broadcast with no chosen component, and then a direct onReceive with a null intent,
        // must add no event, because single() requires exactly one.
        pending.send(app, 0, Intent())
        // Runs the queued work so that both broadcasts reach the receiver before the events are
        // read.
        AppHost.run()
        MyBroadcastReceiver().onReceive(app, null)
        assertTrue("app_events=social_share" in tracked("event", "sm share icon").single())
    }
}
