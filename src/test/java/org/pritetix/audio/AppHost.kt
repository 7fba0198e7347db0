/*
 * launch must come first in a test. It resets the service, installs an audio-pacing listener and
 * the bind hook, then runs the looper. service and startId live in this object, so they persist
 * across tests that share the JVM; audioService, run and the binder all share that one controller.
 */
package org.pritetix.audio

import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioTrack
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.MediaSessionService
import org.pritetix.audio.service.AudioService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAudioTrack
import java.time.Duration

/**
 * The host's part, which Robolectric leaves to the caller: create the manifest's content providers,
 * launch MainActivity from the manifest, run the main looper, and create and start a service when
 * the app asks for one (a bound service is created when the app first uses its binder).
 */
object AppHost {
    /**
     * A getter, so each access reads the application that Robolectric holds at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private var service: ServiceController<AudioService>? = null
    /**
     * Start ids run 1, 2, 3 and so on, and are never reset, not even by launch.
     */
    private var startId = 0

    fun launch(): ActivityController<MainActivity> {
        // A service left from an earlier launch is destroyed before the new activity starts.
        service?.destroy()
        service = null
        installProviders()
        // Robolectric's audio output takes any amount of sound at once; a device plays it in real time.
        ShadowAudioTrack.addAudioDataListener { track, data, format ->
            if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
                // Example: at 44100 Hz with 4-byte frames, a 17640-byte write sleeps 17640 * 1000
                // / 176400 = 100 ms. Writes to a track that is not playing skip the wait.
                Thread.sleep(data.size * 1000L / (format.sampleRate * format.frameSizeInBytes))
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), ServiceBinder())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        run()
        return activity
    }

    /** Creates the content providers of the manifest, as Android does when the app's process starts. */
    @Suppress("UNCHECKED_CAST")
    private fun installProviders() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it.authority)
        }
    }

    /** Lets the main looper run for the given time, starting or stopping services as the app asks. */
    fun run(time: Duration = Duration.ZERO) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(time)
        while (true) {
            looper.idle()
            // Each read takes one intent off Robolectric's queue, so every pass consumes at most
            // one start and one stop.
            val started = shadowOf(app).nextStartedService
            val stopped = shadowOf(app).nextStoppedService
            if (started == null && stopped == null) return
            if (started != null && started.action != MediaSessionService.SERVICE_INTERFACE) {
                audioService().withIntent(started).startCommand(0, ++startId)
            }
            // The service is dropped on a stop request or when it stopped itself; a later
            // audioService call creates a fresh one.
            if (stopped != null || service?.get()?.let { shadowOf(it).isStoppedBySelf } == true) {
                service?.destroy()
                service = null
            }
        }
    }

    /** Runs the app until condition holds, or fails after 20 s of real time. */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Each pass sleeps 20 ms of real time for background threads, then moves the looper
            // clock forward by 100 ms.
            Thread.sleep(20)
            run(Duration.ofMillis(100))
        }
    }

    /** The service's player, as the session hands it to a controller. */
    fun player(): Player = audioService().get()
        .onGetSession(ControllerInfo.createTestOnlyControllerInfo("test", 0, 0, 0, 0, false, Bundle.EMPTY))!!.player

    /**
     * Created on the first call and cached until run or launch destroys it.
     */
    fun audioService(): ServiceController<AudioService> =
        service ?: Robolectric.buildService(AudioService::class.java).create().also { service = it }

    /** The binder that the app binds to: it creates the service when first used. */
    private class ServiceBinder : Binder() {
        /**
         * Each lookup goes through audioService, so binding creates the service if none exists; a
         * null binder from onBind yields null.
         */
        override fun queryLocalInterface(descriptor: String): IInterface? =
            (audioService().get() as Service).onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
                ?.queryLocalInterface(descriptor)
    }
}
