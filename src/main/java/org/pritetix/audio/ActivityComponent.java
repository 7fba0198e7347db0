/*
 * Abstract with no body of its own: callers reach an instance only by casting an activity's
 * generated component to this type, as ThemedActivity does.
 */
package org.pritetix.audio;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-scope component: injects MainActivity and gives Hilt's view-model factory its keys and
 * view-model component builder.
 */
public abstract class ActivityComponent
        implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    /**
     * Fills MainActivity's injected members; ThemedActivity calls it once per instance, before
     * super.onCreate.
     */
    public abstract void injectMainActivity(MainActivity mainActivity);
}
