/*
 * Plays a live audio stream by fetching a stream config, passing the first live stream's URL and
 * title to AudioService through a "PREPARE" start intent, and connecting a MediaController to that
 * service's session. On construction a loop starts that fetches the config again every five
 * minutes and sends PREPARE again unless the state is Playing. The controller's listener turns
 * isPlaying changes into playerState, and togglePlayback also sets Paused directly. When no config
 * is held, togglePlayback loads one first, and it reports each play or pause to analytics.
 * mediaController stays null until the future's callback runs, so controls do nothing before then,
 * and onCleared stops the service, releases the controller and cancels the scope.
 */
package org.pritetix.audio.ui.home

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Log
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.pritetix.audio.analytics.AnalyticsTracker
import org.pritetix.audio.helper.MyBroadcastReceiver
import org.pritetix.audio.model.StreamConfigResponse
import org.pritetix.audio.network.StreamConfigRepository
import org.pritetix.audio.service.AudioService

/**
 * context is the application context, used for every intent, the session token and the controller
 * builder; apiService supplies the stream config.
 */
class AudioPlayerViewModel(
    application: Application,
    val apiService: StreamConfigRepository
) : AndroidViewModel(application) {
    private val context = getApplication<Application>().applicationContext

    /**
     * Set only by the first callback in startPlaybackService and cleared in stopPlaybackService;
     * every `?.` call on it does nothing while it is null.
     */
    private var mediaController: MediaController? = null
    private val sessionToken =
        SessionToken(context, ComponentName(context, AudioService::class.java))
    /**
     * buildAsync starts as soon as the view model is constructed, and this one future is shared by
     * every startPlaybackService call.
     */
    private val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()

    // Sealed class to represent the different states of the player
    sealed class PlayerState {
        object Playing : PlayerState()
        object Paused : PlayerState()
        object Loading : PlayerState()
    }

    // State Flow for player state
    private val _playerState = MutableStateFlow<PlayerState>(PlayerState.Loading)
    /**
     * Starts at Loading and is written only by the player listener and by togglePlayback's pause
     * branch.
     */
    val playerState: StateFlow<PlayerState> = _playerState

    private val _streamConfig = mutableStateOf<StreamConfigResponse?>(null)
    /**
     * Exposed as mutable Compose state and written from IO coroutines by loadStreamConfig and
     * startPeriodicRefresh.
     */
    val streamConfigState: MutableState<StreamConfigResponse?> = _streamConfig

    init {
        startPeriodicRefresh()
    }

    override fun onCleared() {
        super.onCleared()
        // Runs before the scope is cancelled, because cancelling the scope neither stops
        // AudioService nor releases the controller.
        stopPlaybackService()
        viewModelScope.cancel()
    }

    private suspend fun loadStreamConfig() {
        try {
            // The config is stored before startPlaybackService runs, because that method reads the
            // first stream from it.
            _streamConfig.value = apiService.fetchStreamConfig()
            startPlaybackService()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("AudioPlayerViewModel", "Error getting stream config: ${e.message}")
        }
    }

    private fun attachPlayerListener() {
        mediaController?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                Log.e("AudioPlayerViewModel", "Error: ${error.message}")
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                _playerState.value = if (isPlaying) {
                    PlayerState.Playing
                } else {
                    PlayerState.Paused
                }
            }
        })
    }

    fun togglePlayback() {
        // With no config yet, this loads one and starts the service instead of toggling the
        // controller.
        if (_streamConfig.value == null) {
            viewModelScope.launch(Dispatchers.IO) {
                loadStreamConfig()
                startPlaybackService()
            }
        } else {
            mediaController?.apply {
                if (isPlaying) {
                    pause()
                    // Pause sets Paused at once. Playing is set only later, through
                    // onIsPlayingChanged, so analytics reads what was asked of the controller.
                    _playerState.value = PlayerState.Paused
                } else {
                    play()
                }
            }
        }

        // Read just after the toggle, so after play() it is true and trackAudioPlay is sent; if
        // the controller is still null, it reads false and a pause event is sent.
        val isPlaying = mediaController?.playWhenReady == true
        viewModelScope.launch(Dispatchers.IO) {
            // The title is empty when the config, the first stream or its title is null, and
            // get(0) throws on an empty stream list.
            val title = streamConfigState.value?.audioLiveStreams?.get(0)?.title.orEmpty()
            if (isPlaying) {
                AnalyticsTracker.trackAudioPlay(title)
            } else {
                AnalyticsTracker.trackAudioPause(title)
            }
        }
    }

    fun shareStream(context: Context, shareUrl: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareUrl)
            type = "text/plain"
        }

        // The chooser reports the chosen target through this broadcast to MyBroadcastReceiver;
        // FLAG_MUTABLE lets the system fill that in, and FLAG_UPDATE_CURRENT reuses one
        // PendingIntent across shares.
        val myPendingIntent = PendingIntent.getBroadcast(
            context,
            23,
            Intent(context, MyBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val shareIntent = Intent.createChooser(sendIntent, null, myPendingIntent.intentSender)
        // Uses the caller's context with no new-task flag, so the caller must pass an Activity
        // context.
        context.startActivity(shareIntent)
    }

    fun startPlaybackService() {
        val intent = Intent(context, AudioService::class.java).apply {
            action = "PREPARE"
        }
        // Only the first live stream is sent, and when there is no config both extras are null.
        val liveStream = _streamConfig.value?.audioLiveStreams?.get(0)

        intent.putExtra("streamUrl", liveStream?.url)
        intent.putExtra("title", liveStream?.title)
        // Sent on every call, so each refresh cycle that is not Playing sends PREPARE again with
        // the latest URL.
        context.startService(intent)

        viewModelScope.launch(Dispatchers.Main) {
            try {
                // With directExecutor the callback runs on whichever thread completes the future,
                // or right away if it has already completed. Each call adds another callback.
                // Only the first to run takes the controller and attaches the player listener.
                controllerFuture.addListener({
                    if (mediaController != null) return@addListener
                    mediaController = controllerFuture.get()
                    Log.d("AudioPlayerViewModel", "MediaController Initialized")
                    attachPlayerListener()
                }, MoreExecutors.directExecutor())
            } catch (e: Exception) {
                Log.e("AudioPlayerViewModel", "Error getting MediaController: ${e.message}")
            }
        }
    }

    fun startPeriodicRefresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // The loop ends when onCleared cancels viewModelScope, either because isActive turns
            // false or because delay throws.
            while (isActive) {
                // fetch updated stream config
                val streamConfig = apiService.fetchStreamConfig()
                _streamConfig.value = streamConfig

                // Both Loading and Paused send PREPARE again, so a paused stream is prepared again
                // on every five-minute cycle.
                if (_playerState.value == PlayerState.Playing) {
                    // don't restart playback while playing
                } else {
                    // start playback service
                    startPlaybackService()
                }
                // wait 5 minutes
                delay(300_000L)
            }
        }
    }

    fun stopPlaybackService() {
        val intent = Intent(context, AudioService::class.java).apply {
            action = "STOP"
        }
        context.stopService(intent)
        mediaController?.release()
        // Clearing the field after release stops later `?.` calls from reaching the released
        // controller.
        mediaController = null
    }
}
