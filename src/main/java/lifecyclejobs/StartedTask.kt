package lifecyclejobs

import kotlinx.coroutines.CoroutineScope
import locating.LocationRepository
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * A task the main screen runs while it is STARTED (MainScreenSuspendLambda kind 4); [kind] picks
 * the job. Kind 12: the phone's location is kept updating at high accuracy every 10 seconds
 * (LocationRepository), so the items that take the phone's position stay current; the updates
 * stop when the screen stops.
 */
class StartedTask(private val activity: MainScreenActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            12 -> LocationRepository(activity).getLocation().collect { }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
