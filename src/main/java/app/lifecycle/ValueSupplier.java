/*
 * Thunk that builds a fresh object on every call. Kind 0 creates an EventObserver, registers it
 * with the owner's event registry and returns it. Any other kind returns a new HttpMethod wrapping
 * a RippleStateRunnable for the owner (tag 29).
 */
package app.lifecycle;

import app.dalnora.flow.RippleStateRunnable;
import app.ui.func.ThunkFunction;

import events.EventObserver;

public final class ValueSupplier implements ThunkFunction {

    public final DalnoraModel owner;
    public final int kind;

    public ValueSupplier(DalnoraModel dalnoraModel, int i3) {
        this.kind = i3;
        this.owner = dalnoraModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                EventObserver eventObserver = new EventObserver();
                this.owner.getEventRegistry().addRequest(eventObserver);
                return eventObserver;
            }
            default -> {
                return new HttpMethod(new RippleStateRunnable(this.owner, 29));
            }
        }
    }
}
