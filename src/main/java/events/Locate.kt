package events

import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId

/**
 * A tracker event stored in the app event log (see EntityMapper's event codes).
 */
data class Locate(override val timestamp: Date,
              val dalnoraId: DalnoraId) : Event
