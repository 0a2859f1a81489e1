package app.actions

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.dalnora.add.addDalnoraCoroutine
import app.pairing.state.BeginnersGuideFeatureEligibility
import app.viewmodel.AddDalnoraViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId

/**
 * A navigation step of the add flow taking the Dalnora it is for; [kind] selects it.
 * Kind 4 (the setup graph's end): in [coroutineScope], goes on to the beginners guide when the
 * added Dalnora is connected, else finishes the flow (addDalnoraCoroutine, variant 0).
 */
class NavigationAction(
    private val coroutineScope: CoroutineScope,
    private val beginnersGuideNavigationHelper: BeginnersGuideFeatureEligibility,
    private val navController: NavHostController,
    private val skipXiaomiAutostartPermission: MutableState<Boolean>,
    private val viewModel: AddDalnoraViewModel,
    private val kind: Int,
) : (DalnoraId) -> Unit {
    override fun invoke(dalnoraId: DalnoraId) {
        when (kind) {
            4 -> coroutineScope.launch {
                addDalnoraCoroutine(
                    beginnersGuideNavigationHelper,
                    dalnoraId,
                    navController,
                    skipXiaomiAutostartPermission,
                    viewModel,
                    0,
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
