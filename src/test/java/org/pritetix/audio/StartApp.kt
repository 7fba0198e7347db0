/*
 * The test runs with native graphics, so drawing the decor view into a bitmap gives real pixels
 * for the saved screenshot.
 */
package org.pritetix.audio

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric (README): serves the stream config from the stand-in for the
 * app's servers, launches the app from its manifest, lets it run, prints what it logged and what
 * the stand-in served, and saves the screen shown to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The stand-in for the app's servers (stubs/) runs as long as the app does.
        TestServer(mapOf("/stream-config" to File("stubs/stream-config.json").readBytes()), live = "/live.wav").use { server ->
            val activity = AppHost.launch()
            // The app fetches the config, then AudioService prepares the first live stream.
            AppHost.await("the live stream's request") { "api.radio.example/live.wav" in server.requests }
            // Two more seconds after the stream request let playback start and the screen update
            // before it is drawn.
            AppHost.run(Duration.ofSeconds(2))
            val view = activity.get().window.decorView
            // The bitmap has the decor view's laid-out size, so the whole window is drawn into it.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 is ignored.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // A log type is Android's priority, from 2 for VERBOSE to 7 for ASSERT, so subtracting
            // 2 gives the one-letter level; any throwable is added after the message.
            ShadowLog.getLogs().forEach { println("${"VDIWEA"[it.type - 2]}/${it.tag}: ${it.msg}" + (it.throwable?.let { t -> " $t" } ?: "")) }
            server.requests.forEach { println("Stand-in served: https://$it") }
            println("Screenshot: target/start.png")
        }
    }
}
