package pairing

import fastpair.FastPairModel

/**
 * Implements DalnoraRepository; equality compares fastPairModel by value, like any data class.
 */
data class FoundFastPair(
    val fastPairModel: FastPairModel
) : DalnoraRepository
