package org.pritetix.audio.proxy

/**
 * The remote proxy config: the transport text that the stream dialer is built from.
 */
data class RemoteProxyConfig(val transport: String)
