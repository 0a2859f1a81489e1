/*
 * Implements () -> Unit, so an instance can be passed wherever a no-argument callback is expected.
 */
package app.dalnora.add

import androidx.navigation.NavHostController

/**
 * Navigation callback; [action] selects which navigation it performs.
 */
class NavigateAction(
    private val navController: NavHostController,
    private val action: Int
) : () -> Unit {
    /**
     * Every branch calls popBackStack, so action never changes the outcome, and the Boolean result
     * is discarded.
     */
    override operator fun invoke() {
        when (action) {
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            else -> navController.popBackStack()
        }
    }
}
