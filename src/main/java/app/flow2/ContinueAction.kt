package app.flow2

import androidx.navigation.NavController
import app.ui.func.ThunkFunction

/**
 * A step of the onboarding graph that moves on to [next]: the privacy step's Continue, and the landing's Start and
 * Log in (app.destination's DeferredStateAction and LoginNavigationAction).
 */
class ContinueAction(
    private val navController: NavController,
    private val next: Any,
) : ThunkFunction<Unit> {
    override fun invoke() {
        navController.navigate(next)
    }
}
