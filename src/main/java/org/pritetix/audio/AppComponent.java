/*
 * Abstract root type of the graph. BaseApplication casts its generated component to it, so the
 * built component must implement this class.
 */
package org.pritetix.audio;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-scope component: injects MainApplication and hands out retained-activity builders.
 */
public abstract class AppComponent implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Called once per instance from BaseApplication.onCreate.
     */
    public abstract void injectMainApplication(MainApplication mainApplication);
}
