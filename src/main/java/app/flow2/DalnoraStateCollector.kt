package app.flow2

import kotlinx.coroutines.flow.FlowCollector
import net.dalnora.app.ui.ringled.RingLedSettingsActivity

/**
 * Collects a screen's state flow into the screen that owns it; kind picks the screen. Kind 12
 * redraws RingLedSettingsActivity from its view model's latest state on every emission.
 */
class DalnoraStateCollector(val owner: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            12 -> (owner as RingLedSettingsActivity).updateUi()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
