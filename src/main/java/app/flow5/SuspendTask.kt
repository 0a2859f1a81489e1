package app.flow5

import app.dalnora.actions.TrackerRequestFactory
import app.ralrinex.RalriNexController
import app.ralrinex.Ringing
import app.suspend2.Idle
import app.suspend2.PhoneRingingStopped
import app.suspend2.RingProductType
import app.suspend2.RingViewModel
import app.suspend2.ValueSource
import kotlinx.coroutines.CoroutineScope
import net.dalnora.app.ui.common.ColorArgb

/**
 * A suspend block a view model launches; the kind picks the job. Kinds 25 and 26 are the ring
 * demonstration's ([RingViewModel]): 25 follows the dalnora's details through the request factory
 * ([target]) and shows its colours and product (Idle), 26 follows the phone ring of the
 * RalriNexController ([target]) and, once a ring has ended, shows PhoneRingingStopped.
 */
class SuspendTask(
    private val target: Any?,
    private val owner: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            25 -> {
                val viewModel = owner as RingViewModel
                (target as TrackerRequestFactory).observeDalnora(viewModel.dalnoraId).collect { dalnora ->
                    val color = ColorArgb(dalnora.color.rgb.toInt())
                    val colorSecondary = ColorArgb(dalnora.color.rgbSecondary.toInt())
                    val product = RingProductType(dalnora.product)
                    // A finished ring stays shown; only the dalnora's look is updated.
                    viewModel.ringState.value = if (viewModel.ringState.value is PhoneRingingStopped) {
                        PhoneRingingStopped(color, colorSecondary, product)
                    } else {
                        Idle(color, colorSecondary, product)
                    }
                }
            }
            26 -> {
                val viewModel = owner as RingViewModel
                var ringing = false
                (target as RalriNexController).ringStateHolder.collect { state ->
                    if (state is Ringing) {
                        ringing = true
                    } else if (ringing) {
                        ringing = false
                        // The stopped state shows the same dalnora; before its look is read there
                        // is nothing to show yet.
                        val shown = viewModel.ringState.value as? ValueSource
                        if (shown != null) {
                            viewModel.ringState.value =
                                PhoneRingingStopped(shown.dalnoraColor, shown.dalnoraColorSecondary, shown.productType)
                        }
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
