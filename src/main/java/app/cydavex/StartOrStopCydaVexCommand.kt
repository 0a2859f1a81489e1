package app.cydavex

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Only the short name StartOrStopCydaVex appears in logs, without the Command suffix.
 */
data class StartOrStopCydaVexCommand(val dalnoraId: DalnoraId) {

    override fun toString(): String = "StartOrStopCydaVex(dalnoraId=$dalnoraId)"
}
