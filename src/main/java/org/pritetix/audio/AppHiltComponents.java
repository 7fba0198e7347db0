/*
 * Dependency graph for the app, built on Dagger and Hilt types and arranged as four nested scopes:
 * application, activity-retained, activity and view model. Each scope's builder checks its
 * required inputs and constructs the Impl. The Impl keeps references to its parent scopes and
 * hands out the builder for the next scope down. The application scope lazily creates and caches
 * an OkHttpClient, an ApiClientProvider and a StreamConfigRepository, each built from the one
 * before it. The view-model scope builds AudioPlayerViewModel from the application and that shared
 * repository.
 */
package org.pritetix.audio;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

import okhttp3.OkHttpClient;

import org.pritetix.audio.network.ApiClientProvider;
import org.pritetix.audio.network.NetworkModule;
import org.pritetix.audio.network.NetworkModuleProviders;
import org.pritetix.audio.network.StreamConfigRepository;
import org.pritetix.audio.ui.home.HomeViewModelProvider;

public abstract class AppHiltComponents {
    /**
     * Entry point of the graph: setApplicationModule must be called on the result before build.
     */
    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }

    /**
     * Builds ActivityComponentImpl from the shared application and retained components plus the
     * activity given to activity().
     */
    public static final class ActivityComponentBuilder
            implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        /**
         * Not final because activity() fills it after construction; build rejects a builder on
         * which it was never set.
         */
        public Activity activity;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ApplicationComponentImpl applicationComponent;

        public ActivityComponentBuilder(
                ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // checkNotNull throws on null here, so the failure shows at this call rather than
            // later in build.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws if activity() was never called. The parent components come from the
            // constructor and need no check.
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(applicationComponent, activityRetainedComponent,
                    activity);
        }
    }

    public static final class ActivityComponentImpl extends ActivityComponent {
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Refers to the same object as this, so it can be handed to nested objects.
         */
        public final ActivityComponentImpl self = this;
        public final ApplicationComponentImpl applicationComponent;

        public ActivityComponentImpl(
                ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                Activity activity) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Each call returns a new builder tied to the same application and retained
            // components. View-model components made from it therefore share their parent-scope
            // objects.
            return new ViewModelComponentBuilder(applicationComponent, activityRetainedComponent);
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Combines the key map below with a fresh ViewModelComponentBuilder to make Hilt's
            // internal factory factory.
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
                    .newInstance(getViewModelKeys(), new ViewModelComponentBuilder(applicationComponent, activityRetainedComponent));
        }

        @Override
        public Map getViewModelKeys() {
            // Maps the view model's class-name string to the value from
            // HomeViewModelProvider.provide(). LazyClassKeyMap keys entries by that string, so it
            // has to equal the fully qualified name of the AudioPlayerViewModel class that
            // ViewModelFactoryProvider constructs.
            return dagger.internal.LazyClassKeyMap.of(com.google.common.collect.ImmutableMap.of(ActivityViewModelKeys.homeViewModelClassName, HomeViewModelProvider.provide()));
        }

        public abstract static class ActivityViewModelKeys {
            /**
             * Holds the same literal as ViewModelComponentImpl.ViewModelKeys. Renaming or moving
             * the view model class means both strings must be updated.
             */
            public static String homeViewModelClassName = "org.pritetix.audio.ui.home.AudioPlayerViewModel";
        }
    }

    /**
     * Needs savedStateHandleHolder set before build, which checks it first.
     */
    public static final class ActivityRetainedComponentBuilder
            implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final ApplicationComponentImpl applicationComponent;
        /**
         * Null until savedStateHandleHolder() sets it.
         */
        public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

        public ActivityRetainedComponentBuilder(
                ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Throws if savedStateHandleHolder() was never called, before any component is
            // created.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(applicationComponent, savedStateHandleHolder);
        }
    }

    public static final class ActivityRetainedComponentImpl
            extends ActivityRetainedComponent {
        /**
         * Assigned in initialize, which the constructor calls, so it is non-null once construction
         * ends.
         */
        public dagger.internal.Provider activityRetainedLifecycleProvider;
        public final ActivityRetainedComponentImpl self = this;
        public final ApplicationComponentImpl applicationComponent;

        public ActivityRetainedComponentImpl(
                ApplicationComponentImpl applicationComponent, dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
            this.applicationComponent = applicationComponent;
            initialize(savedStateHandleHolder);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
            // DoubleCheck memoizes the provider. The first getActivityRetainedLifecycle call
            // creates the lifecycle, and every later call on this component returns that same
            // object. Id 0 is the only id ActivityRetainedProvider accepts.
            this.activityRetainedLifecycleProvider =
                    dagger.internal.DoubleCheck.provider(new ActivityRetainedProvider(applicationComponent, self, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Passes self, so every activity component built from here shares this retained
            // component and its cached lifecycle.
            return new ActivityComponentBuilder(applicationComponent, self);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (dagger.hilt.android.ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        public static final class ActivityRetainedProvider implements dagger.internal.Provider {
            public final ApplicationComponentImpl applicationComponent;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public final int id;

            public ActivityRetainedProvider(
                    ApplicationComponentImpl applicationComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                this.applicationComponent = applicationComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // Only id 0 is created above, so any other id fails at once instead of returning a
                // wrong object.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    public static final class ApplicationComponentBuilder {
        /**
         * Required: build throws if setApplicationModule was never called.
         */
        public dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;
        /**
         * No setter exists here. build fills the field with a new NetworkModule only when it is
         * still null, so a module assigned directly to the public field is used instead.
         */
        public NetworkModule networkModule;

        public ApplicationComponentBuilder() {
        }

        public ApplicationComponentBuilder setApplicationModule(
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule) {
            this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(applicationModule,
                    dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            // This default keeps networkModule optional, while applicationModule stays required.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new ApplicationComponentImpl(applicationModule, networkModule);
        }
    }

    /**
     * Application-scope component holding the network providers.
     */
    public static final class ApplicationComponentImpl
            extends AppComponent {
        /**
         * Assigned in initialize. Because each provider is wrapped in DoubleCheck, it yields one
         * shared instance for the life of this component.
         */
        public dagger.internal.Provider streamConfigRepositoryProvider;
        public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule;
        public dagger.internal.Provider okHttpClientProvider;
        public dagger.internal.Provider apiClientProvider;
        public final NetworkModule networkModule;
        public final ApplicationComponentImpl self = this;

        public ApplicationComponentImpl(
                dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule,
                NetworkModule networkModule) {
            this.applicationModule = applicationModule;
            this.networkModule = networkModule;
            initialize(applicationModule, networkModule);
        }

        @Override
        public void injectMainApplication(MainApplication mainApplication) {
        }

        @SuppressWarnings("unchecked")
        public final void initialize(dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule,
                                NetworkModule networkModule) {
            // Assignment order here is not load-bearing, because SwitchingProvider reads the other
            // provider fields only inside get(), after all three are set. Example: the first
            // streamConfigRepositoryProvider.get() runs id 0, which calls apiClientProvider.get()
            // (id 1), which in turn calls okHttpClientProvider.get() (id 2). All three results are
            // then cached, so a second call returns the same repository without building anything.
            this.okHttpClientProvider =
                    dagger.internal.DoubleCheck.provider(new SwitchingProvider(self, 2));
            this.apiClientProvider =
                    dagger.internal.DoubleCheck.provider(new SwitchingProvider(self, 1));
            this.streamConfigRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(self, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Passes self, so retained components reach the same cached network providers.
            return new ActivityRetainedComponentBuilder(self);
        }

        /**
         * One class serves all three application bindings, chosen by id. Each dependency is read
         * through the component's cached provider, so it is never built a second time.
         */
        public static final class SwitchingProvider
                implements dagger.internal.Provider {
            public final ApplicationComponentImpl component;
            public final int id;

            public SwitchingProvider(
                    ApplicationComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 2:
                        // Builds the client from the component's NetworkModule.
                        return NetworkModuleProviders.provideOkHttpClient(this.component.networkModule);
                    case 1:
                        return new ApiClientProvider((OkHttpClient) this.component.okHttpClientProvider.get());
                    case 0:
                        return new StreamConfigRepository((ApiClientProvider) this.component.apiClientProvider.get());
                    default:
                        // Reached only for an id that initialize never creates.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Both savedStateHandle and viewModelLifecycle must be set before build.
     */
    public static final class ViewModelComponentBuilder
            implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Both start null, and build checks both.
         */
        public SavedStateHandle savedStateHandle;
        public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

        public ViewModelComponentBuilder(
                ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // savedStateHandle is checked first, so when both inputs are missing the error names
            // SavedStateHandle.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
            return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }
    }

    public static final class ViewModelComponentImpl extends ViewModelComponent {
        /**
         * Not wrapped in DoubleCheck, so every get() builds a new AudioPlayerViewModel.
         */
        public dagger.internal.Provider homeViewModelProvider;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ApplicationComponentImpl applicationComponent;
        public final ViewModelComponentImpl self = this;

        public ViewModelComponentImpl(
                ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                SavedStateHandle savedStateHandle, dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        @SuppressWarnings("unchecked")
        public final void initialize(final SavedStateHandle savedStateHandle, final dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
            // Passes the parent components, so the provider can reach the application module and
            // the application-scoped repository provider.
            this.homeViewModelProvider = new ViewModelFactoryProvider(applicationComponent, activityRetainedComponent, self, 0);
        }

        @Override
        public Map getHiltViewModelMap() {
            // Uses the same class-name key as ActivityViewModelKeys, mapped here to the provider
            // itself.
            return dagger.internal.LazyClassKeyMap.of(com.google.common.collect.ImmutableMap.of(ViewModelKeys.homeViewModelClassName, homeViewModelProvider));
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // This component registers no assisted view models, so this map is always empty.
            return com.google.common.collect.ImmutableMap.of();
        }

        public abstract static class ViewModelKeys {
            public static String homeViewModelClassName = "org.pritetix.audio.ui.home.AudioPlayerViewModel";
        }

        public static final class ViewModelFactoryProvider
                implements dagger.internal.Provider {
            public final ApplicationComponentImpl component;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public final ViewModelComponentImpl viewModelComponent;
            public final int id;

            public ViewModelFactoryProvider(
                    ApplicationComponentImpl component,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelComponentImpl viewModelComponent,
                    int id) {
                this.component = component;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // Only id 0 is created in initialize; any other id fails fast.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // The application comes from applicationModule through Hilt's factory, and the
                // repository from the cached application-scoped provider. Every view model built
                // here therefore shares one StreamConfigRepository.
                return new org.pritetix.audio.ui.home.AudioPlayerViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationModule), (StreamConfigRepository) component.streamConfigRepositoryProvider.get());
            }
        }
    }
}
