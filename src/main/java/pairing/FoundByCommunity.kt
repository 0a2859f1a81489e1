package pairing

import app.pairing.FoundEvent
import net.dalnora.domain.dalnora.DalnoraId

/**
 * FoundEvent carrying only a dalnoraId; two instances with equal ids are equal.
 */
data class FoundByCommunity(
    val dalnoraId: DalnoraId,
) : FoundEvent
