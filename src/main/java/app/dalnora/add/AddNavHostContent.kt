/*
 * Registers three destinations of the add sub-process on a NavGraphBuilder: an intro panel, a
 * product form and a details screen. The caller's click callbacks are passed straight into the
 * content, while the actions built here share one navController and dalnoraId. Only the product
 * destination sets its own transitions; the other two use the host's defaults.
 */
package app.dalnora.add

import android.content.Context
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.actions.DalnoraAction
import app.details.DetailsContent
import app.dialogs.DialogCallback
import app.events.ProductAction
import app.flow.AddFlowParams
import app.forms.FormContent
import app.panels.PanelContent
import app.subprocess.SubprocessDetailsRoute
import app.subprocess.SubprocessIntroRoute
import app.subprocess.SubprocessProductRoute
import app.transitions.subprocessEnterTransition
import app.transitions.subprocessExitTransition
import app.transitions.subprocessPopEnterTransition
import app.transitions.subprocessPopExitTransition
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Destinations of the SubprocessNavHost for adding a Dalnora.
 */
fun NavGraphBuilder.addSubprocessDestinations(
    onBackClick: () -> Unit,
    params: AddFlowParams,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    context: Context,
    navController: NavHostController,
    dalnoraId: DalnoraId,
    state: MutableState<Boolean>
) {
    // The intro panel's back button calls onBackClick from the caller rather than popping the back
    // stack itself.
    val dalnoraAction = DalnoraAction(context, navController, dalnoraId, 21)
    composable<SubprocessIntroRoute> {
        PanelContent(dalnoraAction, onBackClick, 12)
    }

    // navigateBack here and navigateUp below both pop the back stack, because NavigateAction does
    // so for every number.
    val navigateBack = NavigateAction(navController, 3)
    val productAction = ProductAction(20, navController, dalnoraId)
    composable<SubprocessProductRoute>(
        enterTransition = subprocessEnterTransition,
        exitTransition = subprocessExitTransition,
        popEnterTransition = subprocessPopEnterTransition,
        popExitTransition = subprocessPopExitTransition
    ) {
        FormContent(params, productAction, navigateBack, 5)
    }

    // The details screen gets the state flag only through stateAction and the context only through
    // contextAction.
    val stateAction = f0_2(state, 18)
    val contextAction = DialogCallback(context, 15)
    val navigateUp = NavigateAction(navController, 4)
    composable<SubprocessDetailsRoute>(typeMap = SubprocessDetailsRoute.typeMap) {
        DetailsContent(stateAction, onPrimaryClick, onSecondaryClick, contextAction, navigateUp)
    }
}
