// Stand-in for Tealium's lifecycle module, which is not served here: it records that lifecycle
// tracking was set up for an instance and logs it. It tracks nothing by itself.
package com.tealium.lifecycle;

import android.util.Log;

import com.tealium.library.Tealium;

public final class LifeCycle {
    private LifeCycle() {
    }

    public static void setupInstance(String instanceName, Tealium.Config config, boolean isAutoTracking) {
        Log.i("Tealium", instanceName + ": lifecycle set up, auto tracking " + isAutoTracking);
    }
}
