package app.flow2

import androidx.lifecycle.J
import app.dalnora.info.DalnoraInfo
import app.outofrange.OutOfRangeViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import outofrange.DalnoraIdSource

/**
 * The out-of-range settings switch (kind 1, OutOfRangeViewModel.setOutOfRangeEnabled): turns the dalnora's
 * out-of-range alerts on or off through the view model's out-of-range holder, from the settings screen.
 */
class DeviceActionContinuation(
    val kind: Int,
    val viewModel: OutOfRangeViewModel,
    val deviceInfo: DalnoraInfo,
    val completion: Continuation<Any?>?,
    val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.savedState.J(deviceInfo.id, enabled, DalnoraIdSource.Settings)
    }
}
