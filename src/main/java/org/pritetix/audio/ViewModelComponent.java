package org.pritetix.audio;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View-model scope: maps view-model classes to their providers for Hilt's view-model factory.
 */
public abstract class ViewModelComponent
        implements dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
