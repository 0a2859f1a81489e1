/*
 * Lifecycle observer whose kind picks its behaviour. Kind 0 forwards every event, with its source,
 * to EvroTraState.onDispatcherLifecycleEvent. Any other kind fires a stored callback when one
 * chosen event arrives.
 */
package app.lifecycle;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.State;
import androidx.lifecycle.a0_2;

import app.ui.func.ThunkFunction;

public final class LifecycleCallbackObserver implements androidx.lifecycle.y_2 {

    public final Object owner;
    public final Object extra;
    public final int kind;

    public LifecycleCallbackObserver(int i3, Object obj, Object obj2) {
        this.kind = i3;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final void k(a0_2 source, androidx.lifecycle.s event) {
        switch (this.kind) {
            case 0:
                EvroTraState.onDispatcherLifecycleEvent((HttpMethod) this.owner, (EvroTraState) this.extra, source, event);
                break;
            // In this branch owner is the event to wait for, and extra is a state holding a
            // ThunkFunction.
            default:
                androidx.lifecycle.s targetEvent = (androidx.lifecycle.s) this.owner;
                State callbackState = (a1_2) this.extra;
                // The callback is read from the state when the event arrives, so a replaced
                // callback is the one that runs. It fires on every matching event, not just once.
                if (event == targetEvent) {
                    ((ThunkFunction) callbackState.getValue()).invoke();
                    break;
                }
                break;
        }
    }
}
