/*
 * Switches a back handler off, by mode: mode 0 sets the handler's Y and Z objects to false, and
 * other modes call PredictiveBackHandler.setEnabledState(false), which may first cancel its
 * running job.
 */
package app.compat;

import androidx.appcompat.app.a0_2;
import androidx.fragment.app.p0_2;

import app.back.EnabledListener;

import app.owner.CallbackOwner;

public final class DismissCallback {
    public final int mode;
    public final a0_2 handler;

    /**
     * owner is not stored or used.
     */
    public DismissCallback(CallbackOwner owner, a0_2 handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    public final void dismiss() {
        switch (mode) {
            case 0:
                {
                    // The handler passed in must be a ComponentBackHandler for mode 0 and a
                    // PredictiveBackHandler otherwise, or the cast throws.
                    a0_2 handler = (ComponentBackHandler) this.handler;
                    ((p0_2) handler.Y).e(false);
                    ((EnabledListener) handler.Z).setEnabled(false);
                    return;
                }
            default:
                ((PredictiveBackHandler) this.handler).setEnabledState(false);
                return;
        }
    }
}
