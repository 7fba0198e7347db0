package org.pritetix.audio

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.sun.net.httpserver.HttpExchange
import java.io.IOException
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stand-in for the app's outside servers, which can't be had here: the API host (the stream config
 * and the live audio) and the host of the remote proxy config. The start (StartApp) serves
 * stubs/stream-config.json from it; the tests serve their own routes.
 *
 * An HTTPS server on 127.0.0.1:443, where the JVM's hosts file (src/test/resources/hosts) points
 * those hosts; its certificate is the one that the test trust store holds (build/test-certificate.sh).
 * It serves each path its body after half a second, as a network would, the live path an endless
 * WAV stream (its first 5 s at once, then at twice its rate, a minute of sound at most), and 404 for
 * the rest.
 */
class TestServer(private val routes: Map<String, ByteArray>, private val live: String? = null) : AutoCloseable {
    val requests = CopyOnWriteArrayList<String>()
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0)

    init {
        val password = "changeit".toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        File("target/test-tls/server.p12").inputStream().use { keys.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance("SunX509").apply { init(keys, password) }.keyManagers
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        server.createContext("/") { exchange ->
            requests += exchange.requestHeaders.getFirst("Host") + exchange.requestURI.path
            if (exchange.requestURI.path == live) return@createContext streamLive(exchange)
            Thread.sleep(500)
            val body = routes[exchange.requestURI.path]
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    override fun close() = server.stop(0)

    /** Plain PCM WAV, 8 kHz, mono, 16 bit: a header of unbounded length, then a 440 Hz tone in 0.1 s pieces. */
    private fun streamLive(exchange: HttpExchange) {
        exchange.sendResponseHeaders(200, 0)
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(Int.MAX_VALUE).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(Int.MAX_VALUE - 36)
        val piece = ByteBuffer.allocate(1600).order(ByteOrder.LITTLE_ENDIAN)
        repeat(800) { piece.putShort((Math.sin(2 * Math.PI * 440 * it / 8000) * 8000).toInt().toShort()) }
        try {
            exchange.responseBody.write(header.array())
            repeat(600) {
                exchange.responseBody.write(piece.array())
                exchange.responseBody.flush()
                if (it >= 50) Thread.sleep(50)
            }
        } catch (e: IOException) {
            // The player went away.
        }
        exchange.close()
    }
}
