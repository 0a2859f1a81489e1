/*
 * Bond state meaning the device is not bonded, shared through INSTANCE. Any two NotBondedState
 * objects are equal, all share one fixed hash constant and print as "NotBonded".
 */
package app.bonding.state;

import app.dalnora.info.BondState;

public final class NotBondedState extends BondState {
    public static final NotBondedState INSTANCE = new NotBondedState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof NotBondedState;
    }

    @Override
    public final int hashCode() {
        return -294360034;
    }

    @Override
    public final String toString() {
        return "NotBonded";
    }
}
