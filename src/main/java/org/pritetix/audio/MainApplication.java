/*
 * Application startup. It forces light mode, stores the Dari config in AppDependencies and
 * registers an analytics lifecycle observer. It then lets ProxyController select a strategy,
 * initializes analytics and records the first launch.
 */
package org.pritetix.audio;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.pritetix.audio.analytics.AnalyticsTracker;
import org.pritetix.audio.helper.AnalyticsLifecycleObserver;
import org.pritetix.audio.proxy.ProxyController;

public final class MainApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        AppDependencies appDependencies = AppDependencies.INSTANCE;
        // Must run before the lines below, which read the config back through getConfig.
        appDependencies.setConfig(DariConfigProvider.INSTANCE.getDariConfig());
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(new AnalyticsLifecycleObserver());
        ProxyController proxyController = new ProxyController(this, appDependencies.getConfig());
        proxyController.selectStrategy();
        AnalyticsTracker.INSTANCE.initialize(this, appDependencies.getConfig());
        this.recordFirstLaunch();
    }

    public final void recordFirstLaunch() {
        SharedPreferences prefs = this.getSharedPreferences("app_prefs", MODE_PRIVATE);
        // The default of true makes a missing key count as a first launch. After install is
        // tracked, the flag is stored as false, so later launches skip this branch.
        if (prefs.getBoolean("first_launch", true)) {
            AnalyticsTracker.INSTANCE.trackLifecycle("install");
            // apply saves the flag without blocking onCreate.
            prefs.edit().putBoolean("first_launch", false).apply();
        }
    }
}
