package pairing

/**
 * Implements PairingState; wraps PairedDalnoraInfo so results compare by value.
 */
data class PairSuccess(
    val pairedDalnoraInfo: PairedDalnoraInfo,
) : PairingState
