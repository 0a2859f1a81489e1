package app.itemlist

import app.api.ApiError
import app.api.ApiEvent
import app.crashreporting.CrashReportManager
import app.dalnora.info.DalnoraInfo
import app.ralbemex.DalnoraScanListener
import deviceinfo.DalnoraInfoWithIconAndDescriptiveLocation
import deviceinfo.NamedLocation
import deviceinfo.DeviceInfoWithDescriptiveLocationAndNoIcon
import deviceinfo.NotShared
import deviceinfo.OwnLocation
import app.component.AppComponent
import app.device3.DeviceInfo
import app.device3.DeviceRegistration
import app.devices.DeviceListStore
import host.ModelHost
import net.dalnora.app.MainApplication
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.combine
import java.util.Locale

/**
 * The item list view model's jobs; [kind] picks one. Kind 0 (started with the view model) publishes
 * the list state whenever the user's Dalnoras, the stored item order or the market prices change.
 * Kind 1 (after a reorder was stored) re-reads the Dalnoras, so the list follows the new order.
 */
class ItemListViewModelTask(
    private val viewModel: ListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** Runs the job as a suspend lambda does: with the launching scope and the caller's continuation. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val body: suspend () -> Unit = { run() }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun run() {
        when (kind) {
            0 -> combine(
                scanListener(viewModel).scanResults,
                deviceList(viewModel).devicesState,
                viewModel.reorderItemsRepository().updates.changes,
                viewModel.marketPrices,
            ) { dalnoras, devices, _, prices -> Triple(dalnoras, devices, prices) }
                .collect { (dalnoras, devices, prices) -> publish(viewModel, dalnoras, devices, prices) }
            1 -> scanListener(viewModel).refreshScanResults()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        /** The Dalnora queries the view model's repository holds (TaggedHolder kind 14, arg1). */
        @JvmStatic
        fun scanListener(viewModel: ListViewModel): DalnoraScanListener =
            (viewModel.repository.arg1 as CrashReportManager).second as DalnoraScanListener

        /** The user's devices (DeviceListStore, component id 50): the phones the list shows beside the Dalnoras. */
        @JvmStatic
        fun deviceList(viewModel: ListViewModel): DeviceListStore =
            ((((viewModel.repository.arg2 as ModelHost).context!!.applicationContext as MainApplication).component) as AppComponent)
                .createDeviceQueryInteractor()

        /**
         * Reads the user's Dalnoras again: published first with the loading flag (when asked), then
         * without it once they are read.
         */
        @JvmStatic
        fun search(viewModel: ListViewModel, showLoading: Boolean) {
            val listener = scanListener(viewModel)
            viewModel.isLoading = showLoading
            listener.refreshScanResults()
            viewModel.isLoading = false
            listener.refreshScanResults()
        }

        /** The list state for these Dalnoras and devices, in their stored order, with the loading flag kept. */
        @JvmStatic
        fun publish(viewModel: ListViewModel, dalnoras: List<DalnoraInfo>, devices: List<DeviceRegistration>, prices: List<MarketPrice>) {
            val items = (dalnoras.map { toItem(it) } + devices.map { toItem(it) }).sortedBy { it.itemInfo.position }
            viewModel.stateLiveData.j(
                ListViewModel.State(items, prices, dalnoras.isNotEmpty(), viewModel.isLoading),
            )
        }

        /**
         * A list row of a Dalnora: the generic Dalnora icon and, in place of an address, its last
         * position's coordinates (empty when it has none).
         */
        @JvmStatic
        fun toItem(info: DalnoraInfo): DalnoraInfoWithIconAndDescriptiveLocation {
            val place = info.location?.coordinates
            val text = if (place == null) "" else String.format(Locale.US, "%.5f, %.5f", place.latitude, place.longitude)
            return DalnoraInfoWithIconAndDescriptiveLocation(info, ApiError(ApiEvent.DALNORA), NamedLocation(text))
        }

        /** A list row of one of the user's devices (this phone's own type), its last position as for a Dalnora. */
        @JvmStatic
        fun toItem(device: DeviceRegistration): DeviceInfoWithDescriptiveLocationAndNoIcon {
            val place = device.location?.coordinates
            val text = if (place == null) "" else String.format(Locale.US, "%.5f, %.5f", place.latitude, place.longitude)
            val info = DeviceInfo(device.deviceId, device.name, NotShared, device.location, device.position, OwnLocation, device.uiTheme,
                !device.isVisibleOnMap, null)
            return DeviceInfoWithDescriptiveLocationAndNoIcon(info, NamedLocation(text))
        }
    }
}
