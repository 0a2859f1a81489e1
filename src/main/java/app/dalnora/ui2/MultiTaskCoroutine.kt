package app.dalnora.ui2

import app.api.ApiEvent
import app.ble.task.CustomizeDalnora
import app.ble.task.CustomizeDalnoraViewModel
import app.ble.task.ScreenCloseEvent
import app.livedata.ComposeHelpers
import chipoloproduct.KnownProduct
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import net.dalnora.domain.dalnora.DalnoraId

/**
 * A suspend block started with CoroutineLauncher; [kind] picks the job, [target], [argument] and
 * [extra] hold what it needs. Kind 13 (CustomizeDalnoraViewModel.loadDalnora): loads the dalnora
 * [argument] for the customize screen and posts its [CustomizeDalnora], or [ScreenCloseEvent] when
 * the dalnora is gone.
 */
class MultiTaskCoroutine(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** Called with the scope and the continuation the launcher gives; runs the kind's job on it. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { run(scope as CoroutineScope) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    private suspend fun run(scope: CoroutineScope) {
        when (kind) {
            13 -> loadCustomizeDalnora()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Fields by name from the registry's record and its snapshot. The record holds no tag of its
     * own, so the tag name is the product's own tag (as TagOptions picks it); in-range sound is on
     * while flag bit 8 is clear and the in-range notification while bit 2 is set (the switches'
     * bits); renaming and tag changes are for the owner.
     */
    private fun loadCustomizeDalnora() {
        val viewModel = target as CustomizeDalnoraViewModel
        val dalnoraId = argument as DalnoraId
        val info = viewModel.dalnoraStore.findDalnora(dalnoraId)
        val record = viewModel.dalnoraStore.repository.director.dalnoraRepository.getDalnora(dalnoraId.longId)
        viewModel.dalnoraSelection = info
        if (info == null || record == null) {
            viewModel.mutableState.value = ScreenCloseEvent
            return
        }
        val model = (info.product as? KnownProduct)?.model
        val tag = ApiEvent.entries.firstOrNull { it.name == model?.name } ?: ApiEvent.DALNORA
        viewModel.mutableState.value = CustomizeDalnora(
            displayedSerialNumber = record.serialNumber?.value ?: "",
            name = info.name,
            tagNameResId = ComposeHelpers.getTagNameResId(tag),
            productName = info.product.name,
            modelName = model?.name ?: "",
            createdDate = record.createdAt ?: Date(),
            firmwareVersion = info.firmwareVersion,
            hardwareVersion = record.bleDalnoraConfig?.hardwareRevision,
            isInRangeSoundEnabled = (record.flags and 8) == 0,
            inRangeNotificationEnabled = (record.flags and 2) != 0,
            areInRangeAlertsSupported = record.firmwareVersion != null && record.isFirmwareSupported(),
            isFirmwareUpdateAvailable = info.isFirmwareUpdateAvailable,
            renameAllowed = record.isOwned,
            changeTagAllowed = record.isOwned,
        )
    }
}
