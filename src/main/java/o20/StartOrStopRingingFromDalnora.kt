package o20

import net.dalnora.domain.dalnora.DalnoraId

/**
 * One event covers both start and stop; equality depends only on dalnoraId.
 */
data class StartOrStopRingingFromDalnora(
    val dalnoraId: DalnoraId
) : RingingEvent
