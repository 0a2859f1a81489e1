/*
 * Reports progress code 6 on the owner's state holder when invoked, with a value picked by index.
 * Index 1 sends 0, while 0 and every other index send -1. RingSoundTask creates it with indexes 0,
 * 1 and 2, so index 2 lands in the default branch.
 */
package app.pairing2;

import app.ui.func.ThunkFunction;

import app.lazy.UnitValue;

public final class StateSetter implements ThunkFunction {
    public final int index;
    public final ConnectionHolder owner;

    public StateSetter(ConnectionHolder owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ConnectionHolder connectionHolder = this.owner;
                connectionHolder.stateHolder.notifyProgress(6, -1);
                break;
            case 1:
                ConnectionHolder connectionHolder2 = this.owner;
                connectionHolder2.stateHolder.notifyProgress(6, 0);
                break;
            default:
                ConnectionHolder connectionHolder3 = this.owner;
                connectionHolder3.stateHolder.notifyProgress(6, -1);
                break;
        }
        return UnitValue.unit;
    }
}
