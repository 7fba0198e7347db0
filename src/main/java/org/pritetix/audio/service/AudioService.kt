/*
 * Plays a single audio stream in a media session service driven by start intents. onCreate builds
 * one ExoPlayer and wraps it in a MediaSession whose callback strips the next and previous
 * commands, and onGetSession hands that session to each controller. onStartCommand reads the
 * streamUrl and title extras and dispatches on the intent action. PREPARE loads and prepares the
 * item, PLAY and PAUSE drive the player, and STOP ends playback and the service. Playback needs a
 * PREPARE intent to load an item; PLAY alone acts only on whatever item is already set.
 */
package org.pritetix.audio.service

import android.content.Intent
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.pritetix.audio.R.drawable as AppDrawables
import org.pritetix.audio.analytics.AnalyticsHolder

class AudioService : MediaSessionService() {

    private var player: ExoPlayer? = null
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private lateinit var mediaSession: MediaSession


    private fun playStream(streamUrl: String, title: String) {
        val context = AnalyticsHolder.getAppContext()
        // The artwork is the app icon, addressed as an android.resource URI built from the package
        // name and the drawable id.
        val uri =
            Uri.parse("android.resource://${context?.packageName}/${AppDrawables.azadi_app_icon}")

        // Replaces any current item and prepares it without starting it; a later PLAY intent
        // starts the sound.
        player?.setMediaItem(
            MediaItem.Builder().setMediaMetadata(
                MediaMetadata.Builder()
                    .setArtworkUri(uri)
                    .setTitle(title)
                    .build()
            ).setUri(
                Uri.parse(streamUrl)
            ).build()
        )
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
        // Removes the foreground notification and stops the service, which leads to onDestroy
        // releasing the session and player.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
        // The player must be built first, since the session wraps it and is handed to each
        // controller that connects.
        mediaSession = MediaSession.Builder(this, player!!)
            .setCallback(SessionCallback())
            .build()
    }

    inner class SessionCallback: MediaSession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // Only one stream is loaded at a time, so the next and previous seek commands are
            // removed from the default set; session commands stay at their defaults.
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session).setAvailablePlayerCommands(
                MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
                    .remove(Player.COMMAND_SEEK_TO_NEXT)
                    .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    .build()
            ).setAvailableSessionCommands(
                MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon().build()
            ).build()
        }
    }

    override fun onDestroy() {
        // The session is released before the player it wraps.
        mediaSession.release()
        player?.stop()
        player?.release()
        stopSelf()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Missing extras become empty strings, so a PREPARE without streamUrl sets an item with an
        // empty URI.
        val streamUrl = intent?.getStringExtra("streamUrl") ?: ""
        val title = intent?.getStringExtra("title") ?: ""
        // Unknown or null actions fall through and do nothing, and that includes the null intent a
        // sticky restart delivers.
        when (intent?.action) {
            "PREPARE" -> playStream(streamUrl, title)
            "PLAY" -> startPlayback()
            "PAUSE" -> pausePlayback()
            "STOP" -> stopPlayback()
        }
        return START_STICKY
    }

    override fun onGetSession(
        controllerInfo: MediaSession.ControllerInfo
    ): MediaSession? {
        return mediaSession
    }
}
