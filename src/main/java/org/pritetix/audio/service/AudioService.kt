package org.pritetix.audio.service

import android.content.Intent
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.w1
import org.pritetix.audio.AppDrawables
import org.pritetix.audio.analytics.AnalyticsHolder

class AudioService : MediaSessionService() {

    private var player: ExoPlayer? = null
    private val scope = CoroutineScope(Dispatchers.b() + w1.b(null, 1, null))
    private lateinit var mediaSession: MediaSession


    private fun playStream(streamUrl: String, title: String) {
        val context = AnalyticsHolder.getAppContext()
        val uri =
            Uri.parse("android.resource://${context?.packageName}/${AppDrawables.azadi_app_icon}")

        player?.S0(
            MediaItem.Builder().setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtworkUri(uri)
                    .q0(title)
                    .build()
            ).h(
                Uri.parse(streamUrl)
            ).build()
        )
        // Only prepares the player. Sound starts on a separate PLAY action.
        player?.prepare()
    }

    private fun startPlayback() {
        player?.play()
    }

    private fun pausePlayback() {
        player?.pause()
    }

    private fun stopPlayback() {
        player?.stop()
        // Removes the notification before the service stops itself.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).e()
        // player was assigned on the previous line, so !! cannot throw here.
        mediaSession = MediaSession.Builder(this, player!!)
            .setCallback(SessionCallback())
            .build()
    }

    inner class SessionCallback: MediaSession.Callback {
        override fun n(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            val playerCommands = MediaSession.ConnectionResult.AcceptedResultBuilder(session).b(
                MediaSession.ConnectionResult.j.b()
                    .g(9)
                    .g(8)
                    .g(7)
                    .g(6)
                    .f()
            ).c(
                MediaSession.ConnectionResult.h.a().e()
            ).build()

            return playerCommands
        }
    }

    override fun onDestroy() {
        mediaSession.s()
        player?.release()
        player?.stop()
        stopSelf()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Missing extras become empty strings rather than null.
        val streamUrl = intent?.getStringExtra("streamUrl") ?: ""
        val title = intent?.getStringExtra("title") ?: ""
        when (intent?.action) {
            "PREPARE" -> playStream(streamUrl, title)
            "PLAY" -> startPlayback()
            "PAUSE" -> pausePlayback()
            "STOP" -> stopPlayback()
        }
        // The system may recreate the service with a null intent. The action then matches nothing,
        // and no command runs.
        return START_STICKY
    }

    override fun onGetSession(
        controllerInfo: MediaSession.ControllerInfo
    ): MediaSession? {
        // Every controller gets the same session.
        return mediaSession
    }
}
