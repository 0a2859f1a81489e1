package app.actions

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.options.NavOptionsAction
import app.pairing.state.BeginnersGuideFeatureEligibility
import app.pairing.state.BeginnersGuideNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Goes on to the next beginners guide step for a Dalnora (the configure step's and the guide
 * start's action in addNavGraph). The step is worked out in [coroutineScope]; [kind] 2 opens it
 * single top, any other kind with the default options (as addDalnoraCoroutine's two variants).
 */
class GuideAction(
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val beginnersGuideNavigationHelper: BeginnersGuideFeatureEligibility,
    private val skipXiaomiAutostartPermission: MutableState<Boolean>,
    private val kind: Int,
) : (DalnoraId) -> Unit {
    override fun invoke(dalnoraId: DalnoraId) {
        coroutineScope.launch {
            val navOptions = if (kind == 2) NavOptionsAction(25) else NavOptionsAction(29)
            BeginnersGuideNavigation.navigateToNextRoute(
                navController,
                beginnersGuideNavigationHelper,
                dalnoraId,
                skipXiaomiAutostartPermission.value,
            ) { navOptions(this) }
        }
    }
}
