/*
 * Lifecycle observer for an EvroTraState, chosen by kind. Kind 0 cancels pending input events on
 * ON_STOP. Any other kind cleans up on ON_DESTROY: it clears the context holder, calls a() on the
 * store unless the activity is changing configuration, and detaches the finish event from the
 * decor view. All other events return without effect.
 */
package app.lifecycle;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.a0_2;

public final class WindowCleanupObserver implements androidx.lifecycle.y_2 {

    public final EvroTraState owner;
    public final int kind;

    public WindowCleanupObserver(EvroTraState phone, int i3) {
        this.kind = i3;
        this.owner = phone;
    }

    @Override
    public final void k(a0_2 source, androidx.lifecycle.s event) {
        switch (this.kind) {
            case 0 -> {
                EvroTraState evroTraState2 = this.owner;
                // peekDecorView returns null when no decor view exists yet, so this never forces
                // one to be created just to cancel input.
                if (event == androidx.lifecycle.s.ON_STOP) {
                    Window window = evroTraState2.getWindow();
                    if (window != null) {
                        View viewPeekDecorView = window.peekDecorView();
                        if (viewPeekDecorView != null) {
                            viewPeekDecorView.cancelPendingInputEvents();
                        }
                    }
                    return;
                }
                return;
            }
            default -> {
                EvroTraState evroTraState = this.owner;
                if (event == androidx.lifecycle.s.ON_DESTROY) {
                    // The context is cleared on every destroy, including one caused by a
                    // configuration change.
                    evroTraState.contextHolder.context = null;
                    // During a configuration change the store is left alone and carried over to
                    // the recreated activity.
                    if (!evroTraState.isChangingConfigurations()) {
                        evroTraState.getStore().a();
                    }
                    EvroTraFinishEvent evroTraFinishEvent = evroTraState.finishEvent;
                    Activity activity = evroTraFinishEvent.activity;
                    // The finish event may be registered both as a posted callback and as a draw
                    // listener, so both are removed; otherwise it could still run against a
                    // destroyed activity.
                    activity.getWindow().getDecorView().removeCallbacks(evroTraFinishEvent);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(evroTraFinishEvent);
                    return;
                }
                return;
            }
        }
    }
}
