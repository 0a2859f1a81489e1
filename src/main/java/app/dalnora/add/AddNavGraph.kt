/*
 * Registers the add-flow destinations on a NavGraphBuilder: plain screens, one dialog, and three
 * nested graphs that set their own transitions. Every callback is built once while the graph is
 * built, outside the content lambdas, so each destination reuses the same action instances.
 * Several actions wrap the same MutableState flags, so the scan, dialog, selection and skip flags
 * are shared between screens. Picking a Dalnora, whether on the selection screen or inside the
 * product graph, goes through one lambda that launches addSelectedDalnora in the given scope.
 */
package app.dalnora.add

import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import app.actions.GuideAction
import app.actions.NavigationAction
import app.analytics3.GuideAnalytics as BeginnersGuideEventsLogger
import app.animation.setupEnterTransition
import app.animation.setupExitTransition
import app.animation.setupPopEnterTransition
import app.animation.setupPopExitTransition
import app.builders.SetupGraphBuilder
import app.callbacks.ViewModelAction
import app.dalnora.actions.TrackerRequestFactory as DalnoraRepository
import app.dalnora.connection.DeviceManager as DalnoraDeviceManager
import app.dialogs.ItemDialogContent
import app.flow.AddFlowParams
import app.forms.FormContent
import app.graphs.DialogAction
import app.graphs.GraphBuilder
import app.pairing.state.BeginnersGuideFeatureEligibility as BeginnersGuideNavigationHelper
import app.guide.Redirect
import app.motion.guideEnterTransition
import app.motion.guideExitTransition
import app.motion.guidePopEnterTransition
import app.motion.guidePopExitTransition
import app.panels.PanelContent
import app.product.ProductRoute
import app.screens.StepContent
import app.setup.SetupStartRoute
import app.steps.StepAction
import app.transitions.productEnterTransition
import app.transitions.productExitTransition
import app.transitions.productPopEnterTransition
import app.transitions.productPopExitTransition
import app.viewmodel.AddDalnoraViewModel
import app.wrappers.ActionWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.dalnora.app.ui.add.SelectedProductInfo
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Destinations of the NavHost for adding a Dalnora.
 */
fun NavGraphBuilder.addNavGraph(
    navController: NavHostController,
    isOnboarding: Boolean,
    params: AddFlowParams,
    canSkip: Boolean,
    coroutineScope: CoroutineScope,
    skipXiaomiAutostartPermission: MutableState<Boolean>,
    beginnersGuideEventsLogger: BeginnersGuideEventsLogger,
    beginnersGuideNavigationHelper: BeginnersGuideNavigationHelper,
    viewModel: AddDalnoraViewModel,
    scanState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    dalnoraRepository: DalnoraRepository,
    deviceManager: DalnoraDeviceManager,
    selectionState: MutableState<Boolean>
) {
    // startAction holds the viewModel, navController and the skip, scan and dialog flags. It is
    // reused by linkAction below and wrapped in startSecondAction, so both screens drive the same
    // object.
    val startAction = NavigationAction(viewModel, skipXiaomiAutostartPermission, navController, scanState, dialogState, 3)
    val startFirstAction = ViewModelAction(viewModel, 7)
    val startSecondAction = ActionWrapper(startAction, 16)
    // NavigateAction pops the back stack whatever number it is given, so openLink, navigateBack
    // and closeItem all behave alike.
    val openLink = NavigateAction(navController, 1)
    val startFourthAction = ViewModelAction(viewModel, 13)
    // The callbacks passed here were created once when the graph was built, not on each
    // recomposition of the destination.
    composable<StartRoute> {
        StepContent(startFirstAction, startSecondAction, openLink, startFourthAction, 0)
    }

    // linkAction receives the startAction reference itself, so it acts on the same flags and
    // controller as the start screen.
    val linkAction = StepAction(18, startAction, navController)
    val navigateBack = NavigateAction(navController, 2)
    composable<LinkRoute> {
        PanelContent(linkAction, navigateBack, 6)
    }

    // Each call launches a new coroutine in coroutineScope and returns at once, so two quick
    // selections start two concurrent addSelectedDalnora calls. The same lambda is handed to the
    // selection screen and to the product graph builder.
    val onDalnoraSelected: (DalnoraId) -> Unit = { dalnoraId ->
        coroutineScope.launch {
            addSelectedDalnora(
                dalnoraRepository,
                dalnoraId,
                deviceManager,
                navController,
                coroutineScope,
                viewModel,
                selectionState,
                beginnersGuideNavigationHelper,
                skipXiaomiAutostartPermission
            )
        }
    }
    val selectionSecondAction = ViewModelAction(viewModel, 14)
    val selectionThirdAction = ViewModelAction(viewModel, 15)
    val selectionFourthAction = ViewModelAction(viewModel, 1)
    // typeMap supplies the NavType mappings that type-safe navigation needs for the route's
    // non-primitive argument types.
    composable<DalnoraSelectionRoute>(typeMap = DalnoraSelectionRoute.typeMap) {
        StepContent(onDalnoraSelected, selectionSecondAction, selectionThirdAction, selectionFourthAction, 1)
    }

    val productFirstAction = ViewModelAction(viewModel, 2)
    val productSecondAction = ViewModelAction(viewModel, 3)
    val productThirdAction = ViewModelAction(viewModel, 4)
    val productFourthAction = ViewModelAction(viewModel, 5)
    val productFifthAction = ViewModelAction(viewModel, 6)
    // The start destination is a route instance, so the product graph always opens on DALNORA_POP.
    // GraphBuilder arguments are positional, and productFifthAction comes before
    // productFourthAction here.
    navigation<ProductGraph>(
        startDestination = ProductRoute(SelectedProductInfo.DALNORA_POP),
        enterTransition = productEnterTransition,
        exitTransition = productExitTransition,
        popEnterTransition = productPopEnterTransition,
        popExitTransition = productPopExitTransition,
        builder = GraphBuilder(
            navController,
            productFirstAction,
            productSecondAction,
            productThirdAction,
            productFifthAction,
            onDalnoraSelected,
            productFourthAction,
            3
        )
    )

    // showClose is the negation of isOnboarding: it is true outside onboarding and false during
    // it.
    val showClose = !isOnboarding
    val dialogStateAction = f0_2(dialogState, 7)
    val skipXiaomiDialogAction = f0_2(skipXiaomiAutostartPermission, 8)
    val closeItem = NavigateAction(navController, 0)
    // dialogAction shares the same MutableState instances as startAction, so any write through one
    // is visible to the other.
    val dialogAction = DialogAction(viewModel, skipXiaomiAutostartPermission, navController, scanState, dialogState)
    // A dialog destination is shown above the current screen instead of replacing it, and
    // closeItem pops it off the back stack.
    dialog<Item> {
        ItemDialogContent(canSkip, closeItem, dialogAction, params, showClose, dialogStateAction, skipXiaomiDialogAction)
    }

    // guideNavigationAction is the only action given to the setup graph that carries the coroutine
    // scope and the beginners guide helper.
    val guideNavigationAction = NavigationAction(
        coroutineScope,
        beginnersGuideNavigationHelper,
        navController,
        skipXiaomiAutostartPermission,
        viewModel,
        4
    )
    val setupAction = ViewModelAction(viewModel, 8)
    // Unlike the product graph, the start destination is given as a class, so no argument values
    // for it are supplied here.
    navigation<SetupGraph>(
        startDestination = SetupStartRoute::class,
        enterTransition = setupEnterTransition,
        exitTransition = setupExitTransition,
        popEnterTransition = setupPopEnterTransition,
        popExitTransition = setupPopExitTransition,
        builder = SetupGraphBuilder(setupAction, guideNavigationAction, navController, 7)
    )

    // configureAction and guideStartAction are built from identical arguments and differ only in
    // their trailing number.
    val configureAction = GuideAction(coroutineScope, navController, beginnersGuideNavigationHelper, skipXiaomiAutostartPermission, 2)
    val configureSecondAction = ViewModelAction(viewModel, 9)
    val configureThirdAction = ViewModelAction(viewModel, 10)
    composable<ConfigureRoute>(typeMap = ConfigureRoute.typeMap) {
        FormContent(configureAction, configureSecondAction, configureThirdAction, 2)
    }

    // The skip flag reaches the guide graph twice: once directly as a builder argument and once
    // wrapped in the action built here.
    val skipXiaomiGuideAction = f0_2(skipXiaomiAutostartPermission, 9)
    val guideSecondAction = ViewModelAction(viewModel, 11)
    val guideThirdAction = ViewModelAction(viewModel, 12)
    val guideStartAction = GuideAction(coroutineScope, navController, beginnersGuideNavigationHelper, skipXiaomiAutostartPermission, 4)
    // The guide graph opens on the Redirect object, and beginnersGuideEventsLogger is passed to
    // this graph and to no other destination.
    navigation<BeginnersGuide>(
        startDestination = Redirect,
        enterTransition = guideEnterTransition,
        exitTransition = guideExitTransition,
        popEnterTransition = guidePopEnterTransition,
        popExitTransition = guidePopExitTransition,
        builder = GraphBuilder(
            guideStartAction,
            navController,
            skipXiaomiAutostartPermission,
            beginnersGuideEventsLogger,
            guideSecondAction,
            guideThirdAction,
            skipXiaomiGuideAction,
            2
        )
    )
}
