/*
 * Firmware info state naming the dalnora to update, printed as OnUpdate(dalnoraId=…).
 */
package app.flow4

import net.dalnora.domain.dalnora.DalnoraId

data class OnUpdateState(val dalnoraId: DalnoraId) : FirmwareInfoState {
    override fun toString(): String = "OnUpdate(dalnoraId=$dalnoraId)"
}
