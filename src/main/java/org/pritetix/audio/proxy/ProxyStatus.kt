package org.pritetix.audio.proxy

/**
 * Where the proxy stands: not started, running on the local smart dialer or on the remote config,
 * or failed on both.
 */
enum class ProxyStatus { OFFLINE, LOCAL, REMOTE, FAILED }
