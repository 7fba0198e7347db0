package org.pritetix.audio.proxy

/**
 * How the proxy is chosen; AUTO tries the local smart dialer, then the remote config.
 */
enum class ProxyConnectionMode { AUTO }
