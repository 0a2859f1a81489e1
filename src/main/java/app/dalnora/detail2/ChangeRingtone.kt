package app.dalnora.detail2

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Alert state that carries only the ID of the Dalnora it concerns.
 */
data class ChangeRingtone(val dalnoraId: DalnoraId) : AlertState
