package component;

import app.component.AppComponent;
import app.di.RetainedLifecycleEntryPoint;

import callbacks.ComponentMarker;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import viewmodel.MainThreadCheckedSet;

/**
 * The component that lives as long as an activity's retained view model, across configuration
 * changes. Its retained lifecycle is made once and checked when the view model is cleared. Hilt's
 * activity component manager builds it through the application component and asks it for the
 * activity's component.
 */
public final class ActivityRetainedComponentImpl implements ComponentMarker, RetainedLifecycleEntryPoint,
        ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /** The app-wide component that holds the singleton bindings. */
    public final AppComponent appComponent;
    /** This component. */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /** The retained lifecycle's listeners; one set for the life of this component. */
    public final Provider<MainThreadCheckedSet> retainedLifecycleProvider;
    /** The lifecycle Hilt's retained view model clears; one for the life of this component. */
    public final Provider<RetainedLifecycleImpl> activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = this;
        this.retainedLifecycleProvider = DoubleCheck.provider(
                (dagger.internal.Provider<MainThreadCheckedSet>) MainThreadCheckedSet::new);
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(
                (dagger.internal.Provider<RetainedLifecycleImpl>) RetainedLifecycleImpl::new);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityRetainedLifecycleProvider.get();
    }

    /** Each activity (re)created under this retained component gets a new activity component. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(appComponent);
            }
        };
    }
}
