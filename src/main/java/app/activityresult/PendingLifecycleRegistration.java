/*
 * Pairs a lifecycle object with a mutable list of pending callbacks that starts empty.
 */
package app.activityresult;

import androidx.lifecycle.c0_2;

import java.util.ArrayList;

public final class PendingLifecycleRegistration {
    public final c0_2 lifecycle;
    public final ArrayList pendingCallbacks = new ArrayList();

    public PendingLifecycleRegistration(c0_2 lifecycle) {
        this.lifecycle = lifecycle;
    }
}
