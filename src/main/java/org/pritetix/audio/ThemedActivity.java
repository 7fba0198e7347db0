/*
 * Base of MainActivity. It injects the activity in onCreate, creates its activity component
 * manager on first use, and routes default view-model creation through Hilt's activity factory.
 * onCreate also gives the saved-state holder this activity's creation extras when the holder is
 * invalid, and onDestroy clears that holder.
 */
package org.pritetix.audio;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * MainActivity's base: holds Hilt's activity component manager, injects the activity and lets
 * Hilt's factory create its view models.
 */
public abstract class ThemedActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Keeps injection to a single run per instance.
     */
    private boolean injected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            // The cast below means only MainActivity may extend this class; another subclass
            // throws ClassCastException.
            injected = true;
            ((ActivityComponent) generatedComponent()).injectMainActivity((MainActivity) this);
        }
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is still null when destroy follows a create that never reached the
        // assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
