package component;

import app.component.AppComponent;
import app.di.ActivityComponentEntryPoint;

import callbacks.ComponentMarker;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The dependency component of an injected activity. Fragment components are made from it and
 * reach the app component through it. activityComponent is this component itself, as the
 * fragment component takes the activity component from here.
 */
public final class ActivityComponentImpl implements ComponentMarker, ActivityComponentEntryPoint,
        ActivityComponent, GeneratedComponent {
    /** The app-wide component that holds the singleton bindings. */
    public final AppComponent appComponent;
    /** This component. */
    public final ActivityComponentImpl activityComponent;

    public ActivityComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.activityComponent = this;
    }
}
