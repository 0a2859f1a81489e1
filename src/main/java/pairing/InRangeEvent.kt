package pairing

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Not a FoundEvent; holds only the dalnoraId, compared by value.
 */
data class InRangeEvent(
    val dalnoraId: DalnoraId,
)
