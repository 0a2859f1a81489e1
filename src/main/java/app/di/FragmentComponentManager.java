/*
 * Lazily builds one DI component per manager instance and returns that same one on every later
 * getValue, using double-checked locking on a per-instance lock. The fragment path needs the
 * fragment attached to a host that is both a ComponentManagerHolder and a FragmentActivity. It
 * then combines the host's app and activity components. unwrapContext is a separate helper that
 * shares no state with the rest.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import callbacks.ComponentManagerHolder;
import callbacks.ComponentMarker;
import callbacks.ValueProvider;

import checks.Conditions;

import component.ActivityComponentImpl;
import app.component.AppComponent;
import component.FragmentComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import ui.UiHelpers;

/**
 * Builds one component per owner on first use. Kind 0 asks the component supplier; other kinds build
 * a fragment component from the host activity's component.
 */
public final class FragmentComponentManager implements ValueProvider {
    /**
     * Volatile, so a thread that sees it non-null also sees the fully built component; the double
     * check in getValue depends on this.
     */
    public volatile ComponentMarker component;
    // 0 creates the application component, any other value the fragment component
    public final int kind;
    public final Object lock;
    /**
     * Either a ComponentSupplier or a Fragment, matching the constructor used; getValue casts it
     * by kind.
     */
    public final Object owner;

    public FragmentComponentManager(ComponentSupplier holder) {
        this.kind = 0;
        this.lock = new Object();
        this.owner = holder;
    }

    public FragmentComponentManager(Fragment fragment) {
        this.kind = 1;
        this.lock = new Object();
        this.owner = fragment;
    }

    // Strips context wrappers until an Activity or a plain context is reached.
    public static final Context unwrapContext(Context context) {
        // An Application is itself a ContextWrapper, so it is unwrapped further to its base
        // context instead of being returned. A null base context ends the loop and is returned.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                // The first check skips locking once the component is built; the second, under the
                // lock, stops two threads from each creating one.
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            this.component = (ComponentMarker) ((ComponentSupplier) this.owner).get();
                        }
                    }
                }
                return this.component;
            default:
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            this.component = createFragmentComponent();
                        }
                    }
                }
                return this.component;
        }
    }

    public FragmentComponentImpl createFragmentComponent() {
        Fragment fragment = (Fragment) this.owner;
        // The fragment must be attached, meaning it has a host. Otherwise this throws before any
        // cast.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        Object activity = fragment.getHost();
        Conditions.checkCondition(activity instanceof ComponentManagerHolder, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", activity.getClass());
        // The cast needs a FragmentActivity, so a host that passes the check above but is another
        // type throws ClassCastException here.
        FragmentActivity hostActivity = (FragmentActivity) fragment.getHost();
        ActivityComponentImpl entryPoint = (ActivityComponentImpl) UiHelpers.unwrapComponent(hostActivity, ActivityComponentEntryPoint.class);
        AppComponent appComponent = entryPoint.appComponent;
        ActivityComponentImpl activityComponent = entryPoint.activityComponent;
        return new FragmentComponentImpl(appComponent, activityComponent);
    }
}
