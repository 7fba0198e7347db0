/*
 * A process-wide slot. getAppContext returns null until setAppContext runs, and the application
 * context after that.
 */
package org.pritetix.audio.analytics

import android.content.Context

/**
 * Hands the application context to code that has none of its own, such as AudioService.
 */
object AnalyticsHolder {
    private var appContext: Context? = null

    fun setAppContext(context: Context) {
        appContext = context.applicationContext
    }

    fun getAppContext(): Context? = appContext
}
