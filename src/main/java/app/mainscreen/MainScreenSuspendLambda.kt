package app.mainscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import lifecyclejobs.StartedBlock
import lifecyclejobs.StartedTask
import locationupdates.UpdateLocationsBlock
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import priority.UpdatePriority
import kotlin.time.Duration.Companion.seconds

/**
 * Coroutine bodies launched by [MainScreenActivity]; [lambdaId] selects which one runs.
 */
class MainScreenSuspendLambda(
    private val activity: MainScreenActivity,
    private val lambdaId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (lambdaId) {
            // The state flows never complete, so these collections never return.
            0 -> activity.viewModel.screenState.collect(MainScreenFlowCollector(activity, 0))
            1 -> activity.viewModel.overlayState.collect(MainScreenFlowCollector(activity, 1))
            // repeatOnLifecycle starts the block each time the activity reaches STARTED and
            // cancels it when it drops below that state. The call only returns once the lifecycle
            // is destroyed.
            2 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, StartedBlock(activity, 6))
            3 -> {
                val updater = activity.continuouslyUpdateLocationOfItems
                // The block runs on the updater's own dispatcher, and this coroutine stays
                // suspended until the block returns.
                withContext(
                    updater.dispatcher,
                    UpdateLocationsBlock(updater, 10.seconds, UpdatePriority.High),
                )
            }
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, StartedTask(activity, 12))
        }
    }
}
