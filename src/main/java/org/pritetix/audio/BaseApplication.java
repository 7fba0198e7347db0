/*
 * Base of MainApplication. It owns the application component manager and injects MainApplication
 * once in onCreate, before Application.onCreate runs. generatedComponent forwards to the manager,
 * which builds the graph from the supplied lambda.
 */
package org.pritetix.audio;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * MainApplication's base: builds the component graph in AppHiltComponents on first use and injects
 * the application before its onCreate runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The lambda captures this, so ApplicationContextModule holds the application itself as its
     * context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> AppHiltComponents.builder()
                    .setApplicationModule(new ApplicationContextModule(this))
                    .build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            // The cast on the next call means only MainApplication may extend this class; any
            // other subclass fails here with ClassCastException.
            injected = true;
            ((AppComponent) generatedComponent()).injectMainApplication((MainApplication) this);
        }
        super.onCreate();
    }
}
