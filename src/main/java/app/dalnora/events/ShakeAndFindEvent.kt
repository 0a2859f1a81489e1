package app.dalnora.events

import net.dalnora.domain.dalnora.DalnoraId

/** Posted on the event bus when the dalnora [dalnoraId] was shaken (shake-and-find or selfie). */
data class ShakeAndFindEvent(val dalnoraId: DalnoraId)
