package shared

import androidx.navigation.NavController
import app.analytics.ScreenViewTracker

/**
 * Effect bodies of the program's screens, chosen by [kind]. Kind 9 (ComposeHelpers.ScreenViewTracker):
 * [first] is the NavController and [second] the screen-view tracker; the tracker listens to the
 * controller's destination changes while the effect is in the composition.
 */
class ScreenCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            9 -> {
                val navController = first as NavController
                val tracker = second as ScreenViewTracker
                navController.addOnDestinationChangedListener(tracker)
                return { navController.removeOnDestinationChangedListener(tracker) }
            }
            else -> throw IllegalStateException("Unknown screen callback kind $kind")
        }
    }
}
