package component;

import app.component.AppComponent;
import app.di.ActivityComponentEntryPoint;

import callbacks.ComponentMarker;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;
import java.util.Map;

import app.component.ServiceProvider;
import app.component.ServiceProviderKt;

/**
 * The dependency component of an injected activity. Fragment components are made from it and
 * reach the app component through it. activityComponent is this component itself, as the
 * fragment component takes the activity component from here.
 */
public final class ActivityComponentImpl implements ComponentMarker, ActivityComponentEntryPoint,
        ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    /** The app-wide component that holds the singleton bindings. */
    public final AppComponent appComponent;
    /** This component. */
    public final ActivityComponentImpl activityComponent;

    public ActivityComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.activityComponent = this;
    }

    /**
     * Hilt's view-model factory for the activity and its fragments: the component's view models
     * (ServiceProviderKt.HILT_VIEW_MODELS), each built by a view-model component over the view
     * model's saved state.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** The view model classes Hilt builds (its key set), for the factories of the activity and its navigation entries. */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        Map<Class<?>, Boolean> keySet = new HashMap<>();
        for (Class<?> viewModelClass : ServiceProviderKt.HILT_VIEW_MODELS.keySet()) {
            keySet.put(viewModelClass, Boolean.TRUE);
        }
        return keySet;
    }

    /** Makes a view-model component (ServiceProvider) over the view model's saved state. */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            private SavedStateHandle handle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
                handle = savedStateHandle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ServiceProvider(appComponent, new ActivityRetainedComponentImpl(appComponent), handle);
            }
        };
    }
}
