/*
 * Bond state meaning the device is bonded, shared through INSTANCE. Any two BondedState objects
 * are equal, all hash to one fixed constant and print as "Bonded".
 */
package app.bonding.state;

import app.dalnora.info.BondState;

public final class BondedState extends BondState {
    public static final BondedState INSTANCE = new BondedState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof BondedState;
    }

    @Override
    public final int hashCode() {
        return 1012933241;
    }

    @Override
    public final String toString() {
        return "Bonded";
    }
}
