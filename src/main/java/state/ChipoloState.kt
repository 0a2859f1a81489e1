package state

import app.dalnora.connection.Dalnora
import battery.BatteryOption
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The detail screen's loaded state: the shown dalnora's id, its stored record and the battery option the screen
 * offers for it (null when there is none).
 */
data class ChipoloState(
    val id: DalnoraId,
    val dalnora: Dalnora,
    val batteryOption: BatteryOption?,
)
