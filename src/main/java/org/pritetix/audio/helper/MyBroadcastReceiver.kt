/*
 * Handles the broadcast that carries the app chosen in a share chooser and reports it as a share
 * event through AnalyticsTracker.
 */
package org.pritetix.audio.helper

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import org.pritetix.audio.analytics.AnalyticsTracker

class MyBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Get the package name of the selected app
        val component: ComponentName? = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        // A null intent or a missing chosen component means nothing is logged or tracked.
        component?.let {
            val appName = it.packageName
            Log.d("MyBroadcastReceiver", "Shared via: $appName")
            AnalyticsTracker.trackShare(appName)
        }
    }
}
