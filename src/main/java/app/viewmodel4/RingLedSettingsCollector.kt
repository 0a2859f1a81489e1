/*
 * Feeds the view model's UI state into a DalnoraStateCollector only while the activity is started;
 * repeatOnLifecycle cancels collection on stop, restarts it on start, and suspends start until
 * destroyed.
 */
package app.viewmodel4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow2.DalnoraStateCollector
import net.dalnora.app.ui.ringled.RingLedSettingsActivity

internal class RingLedSettingsCollector(
    private val activity: RingLedSettingsActivity,
) {
    suspend fun start() {
        activity.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = {
                collectUiState()
            },
        )
    }

    private suspend fun collectUiState() {
        activity.viewModel.uiState.collect(DalnoraStateCollector(activity, 12))
    }
}
