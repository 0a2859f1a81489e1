package app.dalnora.add

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.pairing.state.BeginnersGuideFeatureEligibility as BeginnersGuideNavigationHelper
import app.pairing.state.BeginnersGuideNavigation.navigateToNextRoute
import app.options.NavOptionsAction
import app.viewmodel.AddDalnoraViewModel
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Continues to the next route when the Dalnora is connected, otherwise finishes with result 4.
 */
suspend fun addDalnoraCoroutine(
    beginnersGuideNavigationHelper: BeginnersGuideNavigationHelper,
    dalnoraId: DalnoraId,
    navController: NavHostController,
    skipXiaomiAutostartPermission: MutableState<Boolean>,
    viewModel: AddDalnoraViewModel,
    variant: Int
) {
    // Connection is checked once, at call time, and the call never retries.
    if (beginnersGuideNavigationHelper.isConnectedNow(dalnoraId)) {
        // The flag is read once, so a change made during navigation does not affect this call.
        val skipXiaomi = skipXiaomiAutostartPermission.value
        // Variant 0 selects one options value; every other variant selects the other.
        val navOptions = if (variant == 0) NavOptionsAction(25) else NavOptionsAction(29)
        navigateToNextRoute(
            navController,
            beginnersGuideNavigationHelper,
            dalnoraId,
            skipXiaomi,
            { navOptions(this) }
        )
    } else {
        // When the Dalnora is not connected, the flow finishes instead of navigating.
        viewModel.finishWithResult(4)
    }
}
