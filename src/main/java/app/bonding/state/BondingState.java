/*
 * Bond state meaning bonding is in progress, shared through INSTANCE. Any two BondingState objects
 * are equal, all share one fixed hash constant and print as "Bonding".
 */
package app.bonding.state;

import app.dalnora.info.BondState;

public final class BondingState extends BondState {
    public static final BondingState INSTANCE = new BondingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof BondingState;
    }

    @Override
    public final int hashCode() {
        return 1336163656;
    }

    @Override
    public final String toString() {
        return "Bonding";
    }
}
