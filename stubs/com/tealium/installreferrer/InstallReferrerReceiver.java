// Stand-in for Tealium's install-referrer module, which is not served here: it logs that the
// referrer is to be kept for an instance. No referrer is read.
package com.tealium.installreferrer;

import android.content.Context;
import android.util.Log;

public final class InstallReferrerReceiver {
    private InstallReferrerReceiver() {
    }

    public static void setReferrerPersistent(Context context, String instanceName) {
        Log.i("Tealium", instanceName + ": install referrer kept for " + context.getPackageName());
    }
}
