/*
 * Holds one of several deferred actions from the onboarding and product-setup screens in a single
 * class, chosen by an integer case index and run by invoke. Each constructor stores its arguments
 * in five untyped slots. invoke casts those slots back to the types the chosen case expects.
 * Depending on the case, it formats text into a new state object, builds a picker selection, picks
 * a navigation target, records an authentication step or launches a coroutine. Every case depends
 * on each slot holding the right type, so a constructor and the case it feeds must agree on slot
 * order.
 */
package app.flow2

import android.content.Context
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h3_2
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.b5_2
import core.VoidResult
import app.destination.PromotionsAndOffers
import app.ui.func.ThunkFunction
import app.dalnora.add.ConnectivityGuideSubprocess
import java.util.Locale
import launching.CoroutineLauncher
import launching.LaunchScope
import nav.ScreenNavigator
import net.dalnora.app.ui.add.SelectedProductInfo
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType
import net.dalnora.app.ui.onboarding.OnboardingActivity
import options.OptionsLambda
import privacy.onboarding.OnboardingNavigationLambda
import ranges.YearSpan
import request.RequestFactory
import routes.SelectedProductRoute
import tasks.BuilderLambda
import app.coroutines.StateMachineCoroutine
import text.EditedText
import titles.TitledNavigation
import app.transition.TransitionActivity
import widgets.CalendarSource
import widgets.InputFormat

class OnboardingActionLambda : ThunkFunction<Any?> {
    /**
     * Selects the branch in invoke: 0 to 3 pick the numbered cases, and any other value falls
     * through to the coroutine launch.
     */
    @JvmField val caseIndex: Int
    @JvmField val constructorArg1: Any?
    @JvmField val constructorArg2: Any?
    @JvmField val constructorArg3: Any?
    @JvmField val constructorArg4: Any?
    @JvmField val constructorArg5: Any?

    constructor(
        constructorArg1: Any?,
        constructorArg2: Any?,
        constructorArg3: Any?,
        constructorArg4: Any?,
        constructorArg5: a1_2?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.constructorArg1 = constructorArg1
        this.constructorArg2 = constructorArg2
        this.constructorArg3 = constructorArg3
        this.constructorArg4 = constructorArg4
        this.constructorArg5 = constructorArg5
    }

    /**
     * Stores the fourth argument in constructorArg5 and the fifth in constructorArg4, so callers
     * must pass them in the order the chosen case reads those slots.
     */
    constructor(
        taskExtensions: Any?,
        taskCompletionSource: Any?,
        coroutineScope: Any?,
        activity: Any?,
        inAppUpdateManager: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        constructorArg1 = taskExtensions
        constructorArg2 = taskCompletionSource
        constructorArg3 = coroutineScope
        constructorArg5 = activity
        constructorArg4 = inAppUpdateManager
    }

    /**
     * Always runs the navigation case (2): the second argument goes to constructorArg5, which that
     * case reads as the location-services flag, and the fourth and fifth fill constructorArg3 and
     * constructorArg4.
     */
    constructor(
        transitionActivity: TransitionActivity,
        store: a1_2,
        state: ScreenNavigator,
        props: a1_2,
        sender: a1_2,
    ) {
        caseIndex = 2
        constructorArg1 = transitionActivity
        constructorArg5 = store
        constructorArg2 = state
        constructorArg3 = props
        constructorArg4 = sender
    }

    override fun invoke(): Any? {
        val result = VoidResult.INSTANCE
        // These locals only rename slots by position, so their names do not describe what each
        // case casts them to.
        val isShowingSyncedLatest = constructorArg5
        val homeState = constructorArg3
        val appStateLoaded = constructorArg2
        val connectivityGuide = constructorArg1

        when (caseIndex) {
            0 -> {
                val context = connectivityGuide as DateTextFormatter
                val viewModel = appStateLoaded as CalendarSource
                val state = homeState as InputFormat
                val locale = constructorArg4 as Locale
                val snapshotState: h3_2<Any?> = isShowingSyncedLatest as a1_2

                // An empty edited text skips parsing and yields an empty label, so parse and
                // format only ever see non-empty input.
                val appLabel = if ((snapshotState.value as EditedText).annotated.text.length > 0) {
                    val ssid = (snapshotState.value as EditedText).annotated.text
                    // The text is parsed with the input pattern and then formatted for display,
                    // both in the same locale. For example, a value typed as "3/4/2020" under
                    // pattern "M/d/yyyy" is parsed and then reformatted.
                    val description = viewModel.parse(ssid, state.pattern, locale)
                    context.format(description, locale)
                } else {
                    ""
                }

                // The result is the object built from the label, not the shared result value that
                // the other cases return.
                val mutableState = androidx.compose.runtime.t_2.C(appLabel)
                return mutableState
            }
            1 -> {
                val store = connectivityGuide as Long?
                val getter = appStateLoaded as Long?
                val delegate = homeState as YearSpan
                val factory = isShowingSyncedLatest as DateDisplayFormatter
                val localeInfo = constructorArg4 as Locale
                // The fourth PickerSelection argument is always passed as 0 here.
                return PickerSelection(store, getter, delegate, 0, factory, localeInfo)
            }
            2 -> {
                val appNavigationActivity = connectivityGuide as TransitionActivity
                val isFindHubEnabled: h3_2<Any?> = isShowingSyncedLatest as a1_2
                val state = appStateLoaded as ScreenNavigator
                val compatibleState: h3_2<Any?> = homeState as a1_2
                val canSendBool: h3_2<Any?> = constructorArg4 as a1_2

                // The non-null cast throws if the selected-product state holds null, while the two
                // flag states below may hold null because they are cast to Boolean?.
                val isCompatible = compatibleState.value as SelectedProductInfo
                val canScan = isCompatible.isProductFindHubCompatible()
                val canScanBool = canSendBool.value as Boolean?
                val isLocationServicesEnabled = isFindHubEnabled.value as Boolean?

                val shouldBypassConnectivityGuide = b5_2.f(
                    appNavigationActivity,
                    canScan,
                    canScanBool,
                    isLocationServicesEnabled
                )

                // When the check passes, the app goes straight to the selected product's route.
                // Otherwise it opens the connectivity guide instead.
                if (shouldBypassConnectivityGuide) {
                    val selectedProductInfo = compatibleState.value as SelectedProductInfo
                    val transitionDirection = OptionsLambda(20)
                    val node = SelectedProductRoute(selectedProductInfo)
                    state.navigate(transitionDirection, node)
                } else {
                    state.openScreen(ConnectivityGuideSubprocess::class)
                }
                return result
            }
            3 -> {
                val authenticationSubprocessType = connectivityGuide as AuthenticationSubprocessType
                val modifier = appStateLoaded as ScreenNavigator

                val context = homeState as Context
                val comparator = isShowingSyncedLatest as a1_2
                val transition: h3_2<Any?> = constructorArg4 as a1_2

                // This flag is set before the type is checked, so it is set on every path,
                // including the early returns and types that match no branch.
                comparator.value = true

                val authState = authenticationSubprocessType

                if (authState == AuthenticationSubprocessType.Login) {
                    // A non-null cast, so a null state value throws here rather than being read as
                    // false.
                    val isLogged = transition.value as Boolean

                    // If the user has not logged in yet, the login screen opens with its title,
                    // and the onward navigation below is skipped.
                    if (!isLogged) {
                        val alignment = context.getString(R.string.Auth_LogIn_Title)
                        TitledNavigation.openWithTitle(modifier, alignment)
                        return result
                    }

                    val delegate = BuilderLambda(24)
                    val shape2 = PromotionsAndOffers(true)
                    val shape = OnboardingNavigationLambda(0, delegate)
                    modifier.navigate(shape, shape2)

                } else if (authState == AuthenticationSubprocessType.AccountSetup) {
                    val isCreated = transition.value as Boolean

                    // If account setup is not finished yet, the setup screen opens with its title,
                    // and the onward navigation is skipped.
                    if (!isCreated) {
                        val alignment = context.getString(R.string.Onboarding_AccountSetup_Title)
                        TitledNavigation.openWithTitle(modifier, alignment)
                        return result
                    }

                    val shape = BuilderLambda(24)
                    val shape3 = PromotionsAndOffers(true)
                    val shape2 = OnboardingNavigationLambda(0, shape)
                    modifier.navigate(shape2, shape3)

                } else if (authState == AuthenticationSubprocessType.Privacy) {
                    val triggerAlertArrow = BuilderLambda(24)
                    val transitionDirection = PromotionsAndOffers(true)
                    val factory = OnboardingNavigationLambda(0, triggerAlertArrow)
                    modifier.navigate(factory, transitionDirection)
                }
                return result
            }
            else -> {
                // Any case index other than 0 to 3, negative values included, reaches this launch.
                val coroutineScope = connectivityGuide as LaunchScope
                val urlPath = appStateLoaded as RequestFactory
                val comparator = homeState as kotlin.jvm.internal.t_2
                val homeViewModel = constructorArg4 as OnboardingActivity
                val navController = isShowingSyncedLatest as a1_2
                // The launch is started and the method returns at once, without waiting for the
                // coroutine to finish.
                CoroutineLauncher.launch(
                    coroutineScope,
                    null,
                    null,
                    StateMachineCoroutine(urlPath, comparator, homeViewModel, navController, null, 15),
                    3
                )
                return result
            }
        }
    }
}
