package app.dalnora.info

import app.bonding.state.BondedState
import app.bonding.state.BondingState
import app.bonding.state.NotBondedState

/**
 * Bond state of a tracker's Bluetooth device: Bonded, Bonding or NotBonded. Each is one shared
 * instance (app.bonding.state), so states compare by equals or identity alike.
 */
abstract class BondState {
    companion object {
        // Getters rather than stored fields: the instances are subclasses, and storing them here
        // would read them while this class is still initializing.
        val Bonded: BondState get() = BondedState.INSTANCE
        val Bonding: BondState get() = BondingState.INSTANCE
        val NotBonded: BondState get() = NotBondedState.INSTANCE
    }
}
