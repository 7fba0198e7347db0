/*
 * Starts a local proxy on a background thread and routes the app's WebView traffic through it.
 * selectStrategy stores the AUTO mode and then calls startProxy. startProxy's single-thread
 * executor runs runProxyStrategies, which first builds a smart dialer from a bundled raw config
 * and a list of domains. If that throws, it builds a dialer from transport text fetched from a
 * remote URL. Each path, including the failure of both, ends in setStatus, which records the
 * outcome in status, starting and connected and, on success, installs a WebView proxy override
 * pointing at the port the running proxy reports.
 */
package org.pritetix.audio.proxy

import android.content.Context
import android.util.Log
import androidx.webkit.ProxyConfig
import androidx.webkit.WebViewFeature
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import galteza.Galteza
import galteza.Proxy
import galteza.StringList
import okhttp3.OkHttpClient
import okhttp3.Request
import org.pritetix.audio.R.array as AppArrays
import org.pritetix.audio.AppConfig
import org.pritetix.audio.R.raw as AppRawResources

class ProxyController(private val mContext: Context, private val config: AppConfig) {
    // Declare proxy and port as properties
    private var proxy: Proxy? = null
    /**
     * Cached copy of the listening port; only getPort refreshes it, so read it through that method
     * rather than directly.
     */
    private var port: Int = 0

    /**
     * Stays OFFLINE until runProxyStrategies reports LOCAL, REMOTE or FAILED through setStatus;
     * only this class can assign it.
     */
    var status = ProxyStatus.OFFLINE
        private set
    /**
     * Set by startProxy and cleared by setStatus, so it is true only while an attempt is in
     * flight.
     */
    var starting = false
    var connected = false

    private val preferences = mContext.getSharedPreferences("proxy", Context.MODE_PRIVATE)

    fun getPort(): Int {
        // Yields 0 when no proxy is running, as after both strategies failed and proxy was set to
        // null.
        port = proxy?.port()?.toInt() ?: 0
        return port
    }

    fun setStatus(status: ProxyStatus) {
        starting = false
        // Any outcome other than FAILED counts as connected, so LOCAL and REMOTE both set it true
        // and go on to the WebView override below.
        connected = status != ProxyStatus.FAILED
        this.status = status

        if (status == ProxyStatus.FAILED) {
            Log.d("TAG", "PROXY connection failed")
            return
        }

        Log.d("TAG", "PROXY Connected")

        // Runs on the executor thread that called setStatus; the port is read only now because it
        // is known once runProxy has returned.
        installWebViewProxy(getPort())

        onStrategySkipped()
    }

    // intentionally left empty
    fun onStrategySkipped() {
    }

    fun startProxy() {
        starting = true

        // A fresh single-thread executor for each call; shutting it down right after execute lets
        // the queued task finish and then frees the thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { runProxyStrategies(this) }
        executor.shutdown()
    }

    private fun fetchUrl(url: String): String {
        val okClient = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val response = okClient.newCall(request).execute()

        // An empty or absent body yields an empty string rather than null, and the caller parses
        // it as JSON.
        return response.body?.string() ?: ""
    }

    private fun fetchConfig(url: String): String {
        val configJson = fetchUrl(url)
        // The transport text of the parsed config builds the remote stream dialer.
        return Gson().fromJson(configJson, RemoteProxyConfig::class.java).transport
    }

    // selectStrategy picks the proxy connection mode, as of now it is always set to auto
    fun selectStrategy() {

        // just setting it to automatic
        preferences.edit().putString("proxy_connection", Gson().toJson(ProxyConnectionMode.AUTO))
            .apply()

        // Reads back the value just written; apply updates the in-memory preferences at once, so
        // the AUTO branch is taken.
        val selection = preferences.getString("proxy_connection", null)?.let {
            Gson().fromJson(it, ProxyConnectionMode::class.java)
        }

        when (selection) {
            ProxyConnectionMode.AUTO -> {
                startProxy()
            }
            else -> {
                onStrategySkipped()
            }
        }
    }

    /**
     * force the webview to load the local proxy for
     * all urls passed by installing a proxy override
     *
     * @param proxyPort Port of the native proxy listening locally
     */
    fun installWebViewProxy(proxyPort: Int) {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        // Requests go to the local proxy first, with a direct connection added as the fallback
        // rule.
        val proxyConfig = ProxyConfig.Builder()
            .addProxyRule("http://localhost:$proxyPort")
            .addDirect()
            .build()

        try {
            // On WebView builds without proxy override support, nothing is installed and nothing
            // is logged.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
                androidx.webkit.ProxyController.getInstance()
                    .setProxyOverride(
                        proxyConfig,
                        executor
                    ) {
                        Log.d("TAG", "ProxyController set for port $proxyPort.")
                        // The executor exists only to deliver this callback, so it is shut down
                        // once the override has been applied.
                        executor.shutdown()
                    }
            }
        } catch (e: ExceptionInInitializerError) {
            // Both catches cover a WebView that fails to load or initialise; the app keeps running
            // without the override.
            Log.d("TAG", "Probably couldn't load WebView feature - proxy can't be installed")
        } catch (e: RuntimeException) {
            Log.d("TAG", "Probably couldn't load WebView feature - proxy can't be installed")
        }
    }

    private fun runProxyStrategies(controller: ProxyController) {
        try {
            // try the local smart dialer first, fall back to the remote config if it fails
            val inputStream = mContext.resources.openRawResource(AppRawResources.outline_config)
            val strategy = inputStream.readString()
            val smartUrls = listOf(URL(config.apiBaseUrl).host).toMutableList()

            smartUrls += mContext.resources.getStringArray(AppArrays.domains)

            // The listen address carries port 0, and the actual port is read back later through
            // getPort rather than assumed.
            controller.proxy = Galteza.runProxy(
                "localhost:0",
                Galteza.newSmartStreamDialer(
                    smartUrls.toStringList(),
                    strategy,
                    Galteza.newStderrLogWriter()
                )
            )
            controller.setStatus(ProxyStatus.LOCAL)
        } catch (e: Exception) {
            Log.d(
                "TAG",
                "$e PROXY - local smart proxy couldn't find a working strategy. Trying remote proxy."
            )
            // Any exception from fetching, parsing or starting the remote dialer falls into the
            // inner catch, which ends the attempt as FAILED.
            try {
                controller.proxy = Galteza.runProxy(
                    "localhost:0",
                    Galteza.newStreamDialerFromConfig(fetchConfig(config.configUrl))
                )
                controller.setStatus(ProxyStatus.REMOTE)
            } catch (e: Exception) {
                Log.d("TAG", "$e Google proxy not initialized")
                controller.proxy = null
                controller.setStatus(ProxyStatus.FAILED)
            }
        }
    }

    /**
     * Copies the Kotlin list element by element, keeping its order, into the StringList type the
     * dialer factory takes.
     */
    private fun List<String>.toStringList(): StringList {
        val smartUrlList = StringList()

        // Iterate through the list and add each string to the StringList
        for (item in this) {
            smartUrlList.append(item)
        }

        return smartUrlList
    }

    private fun InputStream.readBytes(): ByteArray {
        val buffer = ByteArrayOutputStream()
        val data = ByteArray(16384)
        var nRead: Int
        // Reads in 16 KiB chunks until read returns -1; a 40000-byte resource arrives as 16384,
        // 16384 and 7232 bytes. The stream is closed afterwards, so it cannot be reused.
        while (read(data, 0, data.size).also { nRead = it } != -1) {
            buffer.write(data, 0, nRead)
        }
        buffer.flush()
        close()
        return buffer.toByteArray()
    }

    /**
     * Decodes the bytes with the platform default charset.
     */
    private fun InputStream.readString(): String = String(this.readBytes())

    companion object
}
