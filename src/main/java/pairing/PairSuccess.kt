package pairing

/**
 * Implements DalnoraRepository; wraps PairedDalnoraInfo so results compare by value.
 */
data class PairSuccess(
    val pairedDalnoraInfo: PairedDalnoraInfo,
) : DalnoraRepository
