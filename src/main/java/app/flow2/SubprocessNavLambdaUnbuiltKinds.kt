// Kinds of SubprocessNavLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.flow2

import actions.ScreenAction
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import calendar.CalendarModel
import calendar.DateInputFormat
import callbacks.BoundAction
import androidx.collection.MutableObjectFloatMap
import composables.ComposableLambdaImpl
import dialogactions.DialogAction
import dialogs.DialogContent
import fifthsubprocess.FifthSubprocessGraph
import firstsubprocess.FirstSubprocessGraph
import fourthsubprocess.FourthSubprocessGraph
import handlers.ContextAction
import handlers.NavControllerAction
import holders.ValueHolder
import locationservices.LocationServicesNavigation
import androidx.navigation.compose.ComposeNavigator
import navgraph.NavGraphComposables
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import navigation.NavControllerLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import paircontent.PairContent
import routecontent.RouteContent
import routes.ControllerCallback
import routes.EighthStepRoute
import routes.FifthStepRoute
import routes.FirstDialogRoute
import routes.FirstStepRoute
import routes.FourthStepRoute
import routes.LocationStepRoute
import routes.NavigateReference
import routes.PopBackStackReference
import routes.SecondDialogRoute
import routes.SeventhStepRoute
import routes.SixthStepRoute
import routes.SubflowRoute
import routes.ThirdStepRoute
import scope.ActionScope
import screens.BackAction
import screens.ScreenHost
import screens.SubflowGraphContent
import secondsubprocess.SecondSubprocessGraph
import stepcontent.StepContent
import steps.EntryRoute
import steps.FollowUpRoute
import stepscreens.FollowUpContent
import stepstate.StepState
import subflow.StartRoute
import subprocesscallbacks.SubprocessCallback
import androidx.compose.ui.text.input.TextFieldValue
import thirdsubprocess.ThirdSubprocessGraph
import java.util.Locale

/**
 * One function object whose behaviour depends on type. Each constructor fixes type and the role of
 * the seven shared fields, and invoke casts them back to match. If a constructor and type
 * disagree, invoke throws a ClassCastException.
 */
class SubprocessNavLambda : (Any?) -> Any? {

    // Selects which of the merged lambda bodies runs in invoke.
    @JvmField val type: Int
    /**
     * Field names do not describe their contents, because each branch of invoke reads them under
     * its own roles. For type 1, for example, the ComposeNavigator is held in result and the
     * z-index map is held in state.
     */
    @JvmField val state: Any?
    @JvmField val stateHolder: Any?
    @JvmField val callback: Any?
    @JvmField val activity: Any?
    @JvmField val locale: Any?
    @JvmField val extra: Any?
    @JvmField val result: Any?

    constructor(
        state: DateInputFormat,
        stateHolder: MutableState<Any?>,
        callback: (Any?) -> Any?,
        activity: CalendarModel,
        locale: Locale,
        extra: DateInputValidator,
        result: MutableState<Any?>,
    ) {
        this.type = 0
        this.state = state
        this.stateHolder = stateHolder
        this.callback = callback
        this.activity = activity
        this.locale = locale
        this.extra = extra
        this.result = result
    }

    constructor(
        state: () -> Any?,
        result: PopBackStackReference,
        callback: ValueHolder,
        activity: Activity,
        locale: NavHostController,
        stateHolder: MutableState<Any?>,
        extra: Context,
    ) {
        this.type = 4
        this.state = state
        this.result = result
        this.callback = callback
        this.activity = activity
        this.locale = locale
        this.stateHolder = stateHolder
        this.extra = extra
    }

    /**
     * The caller supplies type here, so it must be 2 or 3, with arguments in the order those
     * branches cast them. Any other value falls into the else branch, which expects the layout of
     * the type-4 constructor.
     */
    constructor(
        state: Any?,
        stateHolder: Any?,
        result: Any?,
        callback: Any?,
        activity: () -> Any?,
        locale: Function<*>,
        extra: () -> Any?,
        type: Int,
    ) {
        this.type = type
        this.state = state
        this.stateHolder = stateHolder
        this.result = result
        this.callback = callback
        this.activity = activity
        this.locale = locale
        this.extra = extra
    }

    constructor(
        state: MutableObjectFloatMap<Any?>,
        result: ComposeNavigator,
        callback: (Any?) -> Any?,
        activity: (Any?) -> Any?,
        locale: (Any?) -> Any?,
        extra: State<Any?>,
        stateHolder: MutableState<Any?>,
    ) {
        this.type = 1
        this.state = state
        this.result = result
        this.callback = callback
        this.activity = activity
        this.locale = locale
        this.extra = extra
        this.stateHolder = stateHolder
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        val unit = Unit

        // The else branch handles type 4 and any value not matched above.
        when (this.type) {
            0 -> {
                val entry = p0 as TextFieldValue
                val filter = this.state as DateInputFormat
                val filteredDigitsText = this.stateHolder as MutableState<Any?>
                val checkPin = this.callback as (Any?) -> Any?
                val phoneNumberUtil = this.activity as CalendarModel
                val countryCode = this.locale as Locale
                val prefetchedPoolTextTransformation = this.extra as DateInputValidator
                val phoneNumber = this.result as MutableState<Any?>

                val inputText = entry.annotatedString.text

                // Input longer than the pattern without delimiters is rejected, and phoneNumber
                // keeps its previous value. With an 8-character pattern, for example, a ninth
                // typed character is ignored.
                if (inputText.length > filter.patternWithoutDelimiters.length) return unit

                // A single non-digit rejects the whole edit, including pasted text, so only digits
                // ever reach phoneNumber.
                if (inputText.any { !Character.isDigit(it) }) return unit

                // The value is stored before any parsing, so incomplete input still shows in the
                // field.
                phoneNumber.value = entry

                val parsedNumber = inputText.trim().toString()

                // Empty or too-short input clears the message and reports null without attempting
                // a parse.
                if (parsedNumber.isEmpty() || parsedNumber.length < filter.patternWithoutDelimiters.length) {
                    filteredDigitsText.value = ""
                    checkPin(null)
                } else {
                    val pn = phoneNumberUtil.parse(parsedNumber, filter.patternWithoutDelimiters, countryCode)
                    // An empty result from validate means the parsed value passed validation.
                    filteredDigitsText.value = prefetchedPoolTextTransformation.validate(pn, countryCode)
                    val skipCursor = filteredDigitsText.value as CharSequence
                    // A value is reported only when parsing produced a result and validation gave
                    // no message; every other case reports null.
                    checkPin(if (skipCursor.isEmpty() && pn != null) pn.utcTimeMillis else null)
                }

                return unit
            }

            1 -> {
                val stateHolder = this.extra as State<*>
                val report = this.result as ComposeNavigator
                val callback = this.callback as (Any?) -> Any?
                val activity = this.activity as (Any?) -> Any?
                val locale = this.locale as (Any?) -> Any?
                val extra = this.state as MutableObjectFloatMap<Any?>
                val state = this.stateHolder as State<*>

                val indicator = p0 as AnimatedContentTransitionScope<*>

                // Only entries still in the list get a z-ordered transform; any other entry
                // switches with no animation.
                if ((stateHolder.value as List<*>).contains(indicator.initialState)) {
                    val entry = indicator.initialState as NavBackStackEntry
                    val lastDistance = extra.findKeyIndex(entry.id)
                    // An entry seen for the first time starts at z-index 0 and is recorded, so
                    // later transitions build on that value.
                    var distance = if (lastDistance >= 0) extra.values[lastDistance] else {
                        extra.set(entry.id, 0.0f)
                        0.0f
                    }

                    val destinationEntry = indicator.targetState as NavBackStackEntry

                    // The z-index only changes when navigating to a different entry.
                    if (destinationEntry.id != entry.id) {
                        // A forward navigation places the target one step above the initial entry,
                        // while a pop, or a true flag in state, places it one below. With the
                        // initial entry at 2.0, a push gives 3.0 and a pop gives 1.0.
                        if (!(report.isPop.value as Boolean) && !(state.value as Boolean)) {
                            distance += 1.0f
                        } else {
                            distance -= 1.0f
                        }
                    }

                    // The value is recorded even when the target is the same entry, so the map
                    // always holds the target's current z-index.
                    extra.set(destinationEntry.id, distance)

                    // The computed distance becomes the target's z-index, so a newer screen draws
                    // above the one it replaces.
                    return ContentTransform(
                        callback(indicator) as EnterTransition,
                        activity(indicator) as ExitTransition,
                        distance,
                        locale(indicator) as SizeTransform
                    )
                } else {
                    return ContentTransform(EnterTransition.None, ExitTransition.None)
                }
            }

            2 -> {
                val navController = this.state as ScreenHost
                val safeAuthToken = this.stateHolder as NavController
                val accentColor = this.result as State<*>
                val objects = this.callback as ActionScope
                val fragment = this.activity as ScreenAction
                val callback0 = this.locale as ScreenAction
                val layoutParams = this.extra as f0_2
                val credentialTypes = p0 as NavGraphBuilder

                // cred_c is shared by most of the destinations registered below.
                val cred_c = BoundAction(7, objects, fragment)

                NavGraphComposables.composable(
                    credentialTypes, FirstStepRoute::class, FirstStepRoute.typeMap, emptyList(), null, null, null, null,
                    ComposableLambdaImpl(348030466, true, RouteContent(navController, cred_c, 3))
                )

                val navigateUp = NavControllerAction(safeAuthToken, 2)

                // Nested graph: built separately, then added to this builder's destinations.
                val subflowBuilder = NavGraphBuilder(credentialTypes.provider, StartRoute::class, SubflowRoute::class)
                // The subflow content must be applied before build(), otherwise the built graph
                // would lack its destinations.
                SubflowGraphContent(cred_c, accentColor, navController, navigateUp, safeAuthToken, 8).invoke(subflowBuilder)
                credentialTypes.destinations.add(subflowBuilder.build())

                // The name and JVM signature strings describe the referenced function, so they
                // must stay in step with its declaration.
                val navigateToLocation = NavigateReference(
                    1,
                    safeAuthToken,
                    LocationServicesNavigation::class.java,
                    "navigateToLocationServicesSubprocess",
                    "navigateToLocationServicesSubprocess(Landroidx/navigation/NavController;Lnet/dalnora/domain/dalnora/DalnoraId;Lkotlin/jvm/functions/Function1;)V",
                    1,
                    0
                )
                val openLocation = NavControllerAction(safeAuthToken, 3)
                val controllerCallback = ControllerCallback(safeAuthToken)
                NavGraphComposables.composable(
                    credentialTypes, LocationStepRoute::class, LocationStepRoute.typeMap, emptyList(), null, null, null, null,
                    ComposableLambdaImpl(
                        1905000596,
                        true,
                        StepContent(accentColor, navController, navigateToLocation, openLocation, controllerCallback, navController, cred_c, 1)
                    )
                )

                NavGraphComposables.composable(
                    credentialTypes, ThirdStepRoute::class, ThirdStepRoute.typeMap, emptyList(), null, null, null, null,
                    ComposableLambdaImpl(823425733, true, RouteContent(navController, cred_c, 4))
                )

                NavGraphComposables.composable(
                    credentialTypes, FourthStepRoute::class, FourthStepRoute.typeMap, emptyList(), null, null, null, null,
                    ComposableLambdaImpl(577717, true, RouteContent(navController, cred_c, 2))
                )

                NavGraphComposables.composable(
                    credentialTypes, FifthStepRoute::class, FifthStepRoute.typeMap, emptyList(), null, null, null, null,
                    ComposableLambdaImpl(712970231, true, RouteContent(navController, cred_c, 1))
                )

                NavGraphComposables.composable(
                    credentialTypes, SixthStepRoute::class, SixthStepRoute.typeMap, emptyList(), null, null, null, null,
                    ComposableLambdaImpl(-2139888088, true, RouteContent(navController, cred_c, 5))
                )

                NavGraphComposables.composable(
                    credentialTypes, SeventhStepRoute::class, SeventhStepRoute.typeMap, emptyList(), null, null, null, null,
                    ComposableLambdaImpl(1113164712, true, RouteContent(navController, cred_c, 0))
                )

                val secondAction = BoundAction(6, objects, callback0)
                // EighthStepRoute is the only composable here registered with an empty type map,
                // so it declares no custom argument types.
                NavGraphComposables.composable(
                    credentialTypes, EighthStepRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambdaImpl(-862784433, true, PairContent(secondAction, cred_c, 9))
                )

                // The three popBackStack references target the same controller and differ only in
                // their last argument, which gives each dialog slot its own object.
                val popBackStack = PopBackStackReference(0, safeAuthToken, NavController::class.java, "popBackStack", "popBackStack()Z", 8, 0)
                val dismiss = PopBackStackReference(0, safeAuthToken, NavController::class.java, "popBackStack", "popBackStack()Z", 8, 1)
                val dialogAction = DialogAction(21, layoutParams, safeAuthToken)
                // Dialog destinations are shown over the current destination instead of replacing
                // it.
                NavGraphComposables.dialog(
                    credentialTypes, FirstDialogRoute::class, FirstDialogRoute.typeMap,
                    ComposableLambdaImpl(
                        594236523,
                        true,
                        DialogContent(popBackStack as Any, dialogAction as Function<*>, dismiss as Function0<*>, 6)
                    )
                )

                val closeDialog = PopBackStackReference(0, safeAuthToken, NavController::class.java, "popBackStack", "popBackStack()Z", 8, 2)
                NavGraphComposables.dialog(
                    credentialTypes, SecondDialogRoute::class, SecondDialogRoute.typeMap,
                    ComposableLambdaImpl(296344257, true, PairContent(closeDialog, navController, 13))
                )

                return unit
            }

            3 -> {
                val authConfig = this.state as NavController
                val apiDescriptor = this.stateHolder as ScreenAction
                val authFlow = this.result as ScreenAction
                val objectIdGenerator = this.callback as ScreenAction
                val retrofitInterface = this.activity as ScreenAction
                val containerExtension = this.locale as StepState
                val followUpAction = this.extra as ScreenAction

                val length = p0 as NavGraphBuilder

                // Both lambdas wrap the same controller; only their selectors, 2 and 3, differ.
                val entryAction = NavControllerLambda(authConfig, 2)
                val entryBackAction = NavControllerLambda(authConfig, 3)
                NavGraphComposables.composable(
                    length, EntryRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambdaImpl(
                        -1651835018,
                        true,
                        StepContent(entryAction, entryBackAction, apiDescriptor, authFlow, objectIdGenerator, retrofitInterface, authConfig, 0)
                    )
                )

                val followUpNavigation = NavControllerLambda(authConfig, 4)
                NavGraphComposables.composable(
                    length, FollowUpRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambdaImpl(
                        -1631609363,
                        true,
                        FollowUpContent(containerExtension, followUpNavigation, apiDescriptor, followUpAction, authConfig, 2)
                    )
                )

                return unit
            }

            else -> {
                val onBack = this.state as () -> Any?
                val popBackStack = this.result as PopBackStackReference
                val holder = this.callback as ValueHolder
                val hostActivity = this.activity as Activity
                val navHostController = this.locale as NavHostController
                val shownState = this.stateHolder as MutableState<Any?>
                val hostContext = this.extra as Context

                val builder = p0 as NavGraphBuilder

                // One handler is shared by all five subprocess graphs, so they all report through
                // the same holder, activity, controller and shownState.
                val subprocessHandler =
                    androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.c_2(
                        holder, hostActivity, navHostController, shownState, 4
                    )
                // All five graphs register into the same builder, so their routes must not
                // collide.
                FirstSubprocessGraph.add(builder, onBack, ContextAction(hostContext, 19), subprocessHandler)
                SecondSubprocessGraph.add(
                    builder,
                    SubprocessCallback(subprocessHandler, 1),
                    BackAction(3, onBack),
                    onFinish = SubprocessCallback(subprocessHandler, 0)
                )
                ThirdSubprocessGraph.add(builder, subprocessHandler, onBack)
                FourthSubprocessGraph.add(builder, onBack, subprocessHandler)
                // The fifth graph receives the pop reference in place of onBack.
                FifthSubprocessGraph.add(builder, popBackStack, subprocessHandler)

                return unit
            }
        }
    }
}
