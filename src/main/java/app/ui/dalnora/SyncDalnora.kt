package app.ui.dalnora

import app.async2.TaggedDelegate
import app.dalnora.actions.TrackerRequestFactory
import app.ui.dialogs.Idle
import app.ui.dialogs.OutOfRangeViewModel
import net.dalnora.app.ui.common.ColorArgb

/**
 * Fills the out-of-range screen's dalnora data: follows the dalnora's details through the request
 * factory and, on each emission, replaces Loading (or the previous details) with Idle carrying the
 * dalnora's colours, product and Find Hub compatibility. Suspends while it follows them, so the view
 * model runs it in its own launch. [taggedDelegate] wraps the BLE tracker manager; the details come
 * from the same scan results, so nothing more is asked of it here.
 */
suspend fun syncDalnoraIfMaxLoad(
    requestFactory: TrackerRequestFactory,
    viewModel: OutOfRangeViewModel,
    @Suppress("UNUSED_PARAMETER") taggedDelegate: TaggedDelegate,
) {
    requestFactory.observeDalnora(viewModel.dalnoraId).collect { dalnora ->
        val state = viewModel.mutableViewState
        state.value = state.value.copy(
            dalnoraData = Idle(
                dalnoraColor = ColorArgb(dalnora.color.rgb.toInt()),
                dalnoraColorSecondary = ColorArgb(dalnora.color.rgbSecondary.toInt()),
                isFindHubCompatible = dalnora.isFindHubCompatible,
                dalnoraProduct = dalnora.product,
            ),
        )
    }
}
