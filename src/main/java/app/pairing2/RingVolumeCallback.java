/*
 * Forwards an Integer value to the owner's state holder as progress code 7. Both index branches
 * make the same call, so index does not change the outcome, and invoke returns Unit.
 */
package app.pairing2;

import app.ui.func.UnaryFunction;

import app.lazy.UnitValue;

import app.ble.connection.BleDalnora;

public final class RingVolumeCallback implements UnaryFunction {
    public final int index;
    public final ConnectionHolder owner;

    public RingVolumeCallback(ConnectionHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an Integer fails this cast with a ClassCastException before any
        // progress is reported.
        Integer value = (Integer) obj;
        switch (this.index) {
            case 0: {
                this.owner.stateHolder.notifyProgress(7, value);
                break;
            }
            default: {
                this.owner.stateHolder.notifyProgress(7, value);
                break;
            }
        }
        return UnitValue.unit;
    }
}
