/*
 * Runs the contact-support action: it logs the event on the PairingViewModel and then invokes the
 * help handler, returning the unit value.
 */
package app.pairing;

import app.lazy.UnitValue;
import app.model6.PairingViewModel;
import app.share.HelpActionHandler;
import app.ui.func.ThunkFunction;

public final class ScreenActionLambda implements ThunkFunction {
    public final int kind;
    public final PairingViewModel controller;
    public final HelpActionHandler helpAction;

    public ScreenActionLambda(PairingViewModel m, HelpActionHandler button, int accessFlags) {
        this.kind = accessFlags;
        this.controller = m;
        this.helpAction = button;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so kind does not change the result.
        switch (this.kind) {
            case 0:
                // The event is logged before the handler runs, so it is recorded even if the
                // handler throws.
                this.controller.logContactSupport();
                this.helpAction.invoke();
                break; default:
                this.controller.logContactSupport();
                this.helpAction.invoke();
        }

        return UnitValue.unit;
    }
}
