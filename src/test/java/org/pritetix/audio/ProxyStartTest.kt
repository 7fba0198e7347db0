/*
 * Checks that starting the app brings up a local HTTP proxy without any test code asking for one.
 * The test waits for the proxy's log line. It then takes the proxy's port as the one port besides
 * 443 on which the process listens, and sends a CONNECT through it with connectThrough.
 */
package org.pritetix.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.Socket
import java.nio.file.Files

/** Sends a CONNECT for the test server through the proxy on port and returns its status line. */
fun connectThrough(port: Int): String = Socket("127.0.0.1", port).use {
    // Only the reply's status line is read; the socket closes straight after, so no data goes
    // through the tunnel.
    it.getOutputStream().write("CONNECT api.radio.example:443 HTTP/1.1\r\n\r\n".toByteArray())
    it.getInputStream().bufferedReader().readLine()
}

/** Alone in its class, so in a JVM of its own, where the app's start made the only proxy. */
@RunWith(RobolectricTestRunner::class)
class ProxyStartTest {
    /** The ports that this process listens on, read off /proc. */
    private fun listeningPorts(): Set<Int> {
        // Each open descriptor's link target is collected, and sockets appear as socket:[inode];
        // descriptors whose link can't be read are dropped.
        val sockets = File("/proc/self/fd").listFiles()!!.mapNotNull { runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrNull() }
        // In each row after the header, field 3 is the state, field 9 the inode and field 1 the
        // local address; the port is the hex after the last colon, so 0100007F:01BB gives 443.
        return listOf("tcp", "tcp6").flatMap { File("/proc/self/net/$it").readLines().drop(1) }
            .map { it.trim().split(Regex("\\s+")) }
            .filter { it[3] == "0A" && "socket:[${it[9]}]" in sockets }
            .map { it[1].substringAfterLast(':').toInt(16) }.toSet()
    }

    @Test
    fun appStartRunsTheLocalProxy() {
        TestServer(emptyMap()).use { server ->
            AppHost.await("the proxy") { ShadowLog.getLogsForTag("TAG").any { it.msg == "PROXY Connected" } }
            // The test server holds 443, so the proxy's port must be the only one left; single()
            // fails if there are none or several.
            val port = (listeningPorts() - 443).single()
            assertEquals("HTTP/1.1 200 Connection established", connectThrough(port))
            // Opening a tunnel makes only a TCP connection, so the server records no request.
            assertTrue(server.requests.isEmpty())
        }
    }
}
