package component;

import app.component.AppComponent;
import app.di.RetainedLifecycleEntryPoint;

import callbacks.ComponentMarker;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import viewmodel.MainThreadCheckedSet;

/**
 * The component that lives as long as an activity's retained view model, across configuration
 * changes. Its retained lifecycle is made once and checked when the view model is cleared.
 */
public final class ActivityRetainedComponentImpl implements ComponentMarker, RetainedLifecycleEntryPoint {
    /** The app-wide component that holds the singleton bindings. */
    public final AppComponent appComponent;
    /** This component. */
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /** The retained lifecycle's listeners; one set for the life of this component. */
    public final Provider<MainThreadCheckedSet> retainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = this;
        this.retainedLifecycleProvider = DoubleCheck.provider(
                (dagger.internal.Provider<MainThreadCheckedSet>) MainThreadCheckedSet::new);
    }
}
