/*
 * Runs one of two lifecycle-bound jobs for the activity, chosen by the id given at construction.
 */
package app.mainscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import lifecyclejobs.StartedBlock
import lifecyclejobs.StartedTask
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * Coroutine bodies launched by [MainScreenActivity]; [lambdaId] selects which one runs.
 */
class MainScreenSuspendLambda(
    private val activity: MainScreenActivity,
    private val lambdaId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (lambdaId) {
            // repeatOnLifecycle suspends until destruction, relaunching the block on each STARTED
            // and cancelling it on stop; every id but 2 runs the task variant.
            2 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, StartedBlock(activity, 6))
            else -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, StartedTask(activity, 12))
        }
    }
}
