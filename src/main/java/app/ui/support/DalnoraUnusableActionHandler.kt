package app.ui.support

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.model4.NavigationRouteLambda

// The ordinal selects which navigation action this instance performs.
class DalnoraUnusableActionHandler(
    private val navController: NavHostController,
    private val ordinal: Int,
) : (Any?) -> Any {
    /**
     * Always returns Unit; throws if p1 is null or not the type the ordinal's branch casts to.
     */
    override fun invoke(
        p1: Any?,
    ): Any {
        when (ordinal) {
            // Ordinals 2, 3 and every other value take a NavOptionsBuilder and pop back to the
            // graph's start destination, differing only in the pop-up options.
            2 -> {
                (p1 as NavOptionsBuilder).popUpTo(
                    id = navController.graph.startDestinationId,
                    popUpToBuilder = { NavigationRouteLambda(6)(this) },
                )
            }

            3 -> {
                (p1 as NavOptionsBuilder).popUpTo(
                    id = navController.graph.startDestinationId,
                    popUpToBuilder = { NavigationRouteLambda(7)(this) },
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }

        return Unit
    }

}
