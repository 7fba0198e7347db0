/*
 * Checks how ProxyController falls back when its local strategy can't start. The wrapped context
 * returns unreadable text for every raw resource, so the local smart dialer config fails. The
 * controller then fetches the remote config from the route served here. A readable remote
 * transport leaves it REMOTE with a port that tunnels; one it can't read leaves it FAILED with
 * port 0 and no start in progress.
 */
package org.pritetix.audio

import android.content.ContextWrapper
import android.content.res.Resources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.pritetix.audio.proxy.ProxyController
import org.pritetix.audio.proxy.ProxyStatus
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProxyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val configPath = "/example-bucket/example-config.json"

    /** Runs ProxyController's strategies with a smart dialer config that can't be read. */
    private fun startWithoutLocalStrategy(): ProxyController {
        val context = object : ContextWrapper(app) {
            @Suppress("DEPRECATION")
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                // Whatever the id, every raw resource reads as this text, so no local config can
                // be parsed.
                override fun openRawResource(id: Int) = "not a config".byteInputStream()
            }
        }
        val controller = ProxyController(context, DariAppConfig.INSTANCE)
        controller.selectStrategy()
        // Waits for the first status other than OFFLINE; in these tests that is REMOTE or FAILED.
        AppHost.await("the proxy") { controller.status != ProxyStatus.OFFLINE }
        return controller
    }

    @Test
    fun remoteConfigServesWhenTheLocalStrategyFails() {
        TestServer(mapOf(configPath to """{"transport": ""}""".toByteArray())).use { server ->
            val controller = startWithoutLocalStrategy()
            assertEquals(ProxyStatus.REMOTE, controller.status)
            // Exactly one request was made, for the remote config at its host and path; nothing
            // else was fetched.
            assertEquals(listOf("s3.amazonaws.com$configPath"), server.requests)
            assertTrue(controller.getPort() > 0)
            assertEquals("HTTP/1.1 200 Connection established", connectThrough(controller.getPort()))
            // The saved connection is a quoted string, so the stored value includes the quotes
            // around AUTO.
            assertEquals("\"AUTO\"", app.getSharedPreferences("proxy", 0).getString("proxy_connection", null))
        }
    }

    @Test
    fun bothStrategiesFailing() {
        TestServer(mapOf(configPath to """{"transport": "ss://unknown"}""".toByteArray())).use {
            val controller = startWithoutLocalStrategy()
            // The remote transport text can't be read, so the fallback fails too.
            assertEquals(ProxyStatus.FAILED, controller.status)
            assertEquals(0, controller.getPort())
            // Even after both strategies fail, starting is cleared and no port is kept.
            assertFalse(controller.starting)
        }
    }
}
