package app.firmware.upgrade

import app.api.ApiError
import app.dalnora.info.TrackerDetails
import face.customize.FaceLogo
import kotlinx.coroutines.flow.FlowCollector
import o00.Face

/**
 * A merged flow step: [kind] picks what each collected value becomes before it goes to
 * [downstream]. Only kind 5 is built (LocationFlow kind 0, from TrackerLocationSource.observeLocation):
 * it turns the face store's logo of the dalnora into its icon, a [Face] when a logo is there and
 * otherwise the icon of its tag type ([ApiError], as TrackerLocationSource gives for a dalnora
 * without a custom face).
 */
class UpgradeFlowStep(
    val downstream: FlowCollector<Any?>,
    val source: Any?,
    val details: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                val logo = value as FaceLogo?
                val icon = if (logo != null) {
                    Face(logo)
                } else {
                    ApiError(com.bumptech.glide.d_2.t(details as TrackerDetails))
                }
                downstream.emit(icon)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
