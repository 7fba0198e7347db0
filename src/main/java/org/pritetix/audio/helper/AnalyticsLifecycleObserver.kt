package org.pritetix.audio.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.pritetix.audio.analytics.AnalyticsTracker

/**
 * Each callback sends a view whose event name and app_events are the same string.
 */
class AnalyticsLifecycleObserver : DefaultLifecycleObserver {

    // App came to the foreground
    override fun onStart(owner: LifecycleOwner) {
        AnalyticsTracker.trackLifecycle("wake")
    }

    // App went to the background
    override fun onStop(owner: LifecycleOwner) {
        AnalyticsTracker.trackLifecycle("sleep")
    }
}
