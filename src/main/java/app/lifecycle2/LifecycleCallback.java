package app.lifecycle2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * A callback registered on a LifecycleHost under a key: the host forwards the lifecycle steps of
 * its activity to it. The lifecycle hooks do nothing unless overridden. started tells whether the
 * host is between start and stop; a connection failure or its resolution is handed to
 * handleConnectionResult and onResolved.
 */
public abstract class LifecycleCallback {
    /** The host whose activity's lifecycle this callback follows. */
    protected final LifecycleHost host;

    /** Whether the host is started (set by subclasses in onStart and onStop). */
    public boolean started;

    protected LifecycleCallback(LifecycleHost host) {
        this.host = host;
    }

    /** The activity of the host. */
    public Activity getActivity() {
        return this.host.g();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Handles a connection failure reported for the request with the given id. */
    public abstract void handleConnectionResult(ConnectionResult result, int requestId);

    /** Called once the failure was resolved. */
    public abstract void onResolved();
}
