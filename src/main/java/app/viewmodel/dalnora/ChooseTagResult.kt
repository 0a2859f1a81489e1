/*
 * State holding the device, its current tag and colour, in the order ChooseTagHandler destructures
 * them.
 */
package app.viewmodel.dalnora

import app.model5.DalnoraColor as DeviceColor
import app.dalnora.info.DalnoraInfo
import app.api.ApiEvent

internal data class ChooseTagResult(val dalnora: DalnoraInfo, val tag: ApiEvent, val color: DeviceColor) : ChooseTagState() {
    override fun toString(): String = "Result(dalnora=$dalnora, tag=$tag, color=$color)"
}
