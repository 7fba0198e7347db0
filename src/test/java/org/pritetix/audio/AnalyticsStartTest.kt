/*
 * Checks analytics at app start. The install view is sent once with its expected fields, and a
 * second first-launch record adds none. Launching MainActivity sends one wake view, and stopping
 * it sends one sleep view.
 */
package org.pritetix.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pritetix.audio.analytics.AnalyticsHolder
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Alone in its class, so in a JVM of its own: the process lifecycle is a static that outlives a test. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {
    @Test
    fun appStartTracksInstallOnceThenWakeAndSleep() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val install = tracked("view", "install").single()
        listOf("language=dari", "entity=NR", "property_id=433", "app_events=install", "proxy_name=outline")
            .forEach { assertTrue(install, it in install) }
        // It is the same object, because the holder keeps applicationContext and an application's
        // own application context is itself.
        assertSame(app, AnalyticsHolder.getAppContext())

        // A second start over the same preferences.
        app.recordFirstLaunch()
        assertEquals(1, tracked("view", "install").size)

        val activity = AppHost.launch()
        assertEquals(1, tracked("view", "wake").size)
        activity.pause().stop()
        // Lets a second of main-looper time pass, so delayed stop callbacks such as the process
        // lifecycle's can run before the count.
        AppHost.run(Duration.ofSeconds(1))
        assertEquals(1, tracked("view", "sleep").size)
    }
}
