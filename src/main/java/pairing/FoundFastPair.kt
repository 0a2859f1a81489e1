package pairing

import device.FastPairModel

/**
 * Implements PairingState; equality compares fastPairModel by value, like any data class.
 */
data class FoundFastPair(
    val fastPairModel: FastPairModel
) : PairingState
