// Cases of ComposableRoutes that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Case 17 (the landing, c0.AppUtils.OnboardingLandingScreen) and the else branch (the analytics consent step,
// zu.ConsentScreen) are in ComposableRoutes.kt; these wait on names that no file holds (PrivacyOnboardingScreen,
// SubprocessScaffold, ShareManagementScreen...).
package app.config2

import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.datastore.preferences.protobuf.j1_2
import app.dalnora.add.NavigateAction
import app.dalnora.sync.ComposableLambdas
import app.dalnora.ui.UiHelpers2
import app.compat.MultiCaseAction
import app.compat2.s1_2
import app.hash.HashCombiner
import app.coroutines.EffectHandler
import app.coroutines.NavGraphLambda
import app.destination.DalnoraFound
import app.destination.ConsentExplanationRoute
import app.destination.LoginNavigationAction
import app.destination.PromotionsAndOffers
import app.destination.SubprocessCompletionAction
import app.destination.UseWithoutExtraFeaturesSubprocess
import app.guide.actions.LambdaDispatcher
import app.guide.actions.LazyInitializer
import app.messagecenter.MessageListScreen
import androidx.navigation.NavBackStackEntry
import app.navigation.ScreenHost
import app.pairing.state.ActionInvoker
import app.pairing.state.LocationServicesSubprocess
import app.pairing.state.ScreenEventHandler
import app.share.HelpActionHandler
import app.share.ShareCodeNavigation
import app.ui.cards.Loop
import app.ui.cards.Pop
import app.ui.func.QuaternaryFunction
import app.ui.func.ThunkFunction
import net.dalnora.app.R
import privacy.onboarding.PrivacyOnboardingScreen

// From ComposableRoutes' constructors:
    /**
     * Always uses caseId 8. The first value is stored as a_2, and case 8 casts it back to
     * ThunkFunction.
     */
    constructor(
        first: ThunkFunction,
        second: ThunkFunction,
    ) : this(first as kotlin.jvm.internal.a_2, second, 8)

// From ComposableRoutes.invoke's when (caseId):
            // Any caseId not listed below falls through to the ConsentScreen branch rather than
            // throwing.
            0 -> {
                val host = captured0 as ScreenHost
                val navGraph = captured1 as NavGraphLambda
                app.exit.ExitReason.ExitScreen(host, navGraph, composer, 0)
            }
            1 -> {
                val helpHandler = captured0 as HelpActionHandler
                val navCallback = captured1 as addflow.NavigationCallback
                UiHelpers2.BackPressHandler(helpHandler, composer, 0)
                no.nordicsemi.android.support.v18.scanner.b_2.b(helpHandler, navCallback, composer, 0)
            }
            2 -> {
                val thunk = captured0 as ThunkFunction
                val actionInvoker = captured1 as ActionInvoker
                // showNavIcon comes from the PromotionsAndOffers route decoded from the back stack
                // entry, not from the captured values.
                PrivacyOnboardingScreen(
                    (com.bumptech.glide.c_2.F(backStackEntry as NavBackStackEntry, PromotionsAndOffers::class) as PromotionsAndOffers).showNavIcon,
                    thunk,
                    actionInvoker, composer, 0
                )
            }
            3 -> {
                val thunk = captured0 as ThunkFunction
                val lambdaDispatcher = captured1 as LambdaDispatcher
                no.nordicsemi.android.support.v18.scanner.b_2.f(thunk, lambdaDispatcher, composer, 0)
            }
            4 -> {
                val thunk = captured0 as ThunkFunction
                val layoutScope = captured1 as f0_2
                app.compose.state.LayoutScreen.Content(thunk, layoutScope, composer, 0)
            }
            5 -> {
                val shareCode = captured0 as ShareCodeNavigation
                val helpHandler = captured1 as HelpActionHandler
                app.dalnora.ui.UiHelpers.ShareManagementScreen(shareCode, helpHandler, composer, 0)
            }
            6 -> {
                val lambdaDispatcher = captured0 as LambdaDispatcher
                val navigate = captured1 as NavigateAction
                j1_2.i(lambdaDispatcher, navigate, composer, 0)
            }
            7 -> {
                val finish = captured0 as app.ui.support.FinishOrSupportAction
                val handler = captured1 as app.ui.support.DalnoraUnusableActionHandler
                MessageListScreen(finish, handler, composer, 0)
            }
            8 -> {
                // Stored as a_2 by the secondary constructor, then cast back to ThunkFunction for
                // the scaffold.
                val base = captured0 as kotlin.jvm.internal.a_2
                val thunk = captured1 as ThunkFunction
                val detailArgs = com.bumptech.glide.c_2.F(backStackEntry as NavBackStackEntry, app.dalnora.detail2.UnusableSwitchedFromIOSSubprocess::class) as app.dalnora.detail2.UnusableSwitchedFromIOSSubprocess
                app.compose.ui.TextComponents.SubprocessScaffold(
                    detailArgs.dalnoraName,
                    base as ThunkFunction,
                    null,
                    ComposableLambdas.rememberLambda(246169969, evrotra.compose.EvroTraComposable(0, thunk), composer),
                    composer,
                    3072, 4
                )
            }
            9 -> {
                val first = captured0 as MultiCaseAction
                val second = captured1 as MultiCaseAction
                app.util4.CompletionHelpers.ShowCompletedCard(first, second, composer, 0)
            }
            10 -> {
                val completionAction = captured0 as SubprocessCompletionAction
                val eventHandler = captured1 as ScreenEventHandler
                val dalnoraFound = com.bumptech.glide.c_2.F(backStackEntry as NavBackStackEntry, DalnoraFound::class) as DalnoraFound
                val product = dalnoraFound.extraDalnoraFeaturesProduct
                // The `or` does not short-circuit, so both checks run on every pass even when the
                // first is already true.
                val action = composer.f(eventHandler) or composer.h(product)
                var navAction = composer.M()
                // A new MultiCaseAction is built only when a check reports true or the value read
                // back is n_2.a. Otherwise the previous action is reused. For example, with an
                // unchanged handler and product, the same instance is passed on.
                if (action || navAction === n_2.a) {
                    navAction = MultiCaseAction(23, eventHandler, product)
                    composer.j0(navAction)
                }
                app.ui.screens.ScreenHelpers.DalnoraFoundContent(
                    product, completionAction, navAction as ThunkFunction, composer, 0
                )
            }
            11 -> {
                val actionInvoker = captured0 as ActionInvoker
                val multiCase = captured1 as MultiCaseAction
                val unusable = com.bumptech.glide.c_2.F(backStackEntry as NavBackStackEntry, UseWithoutExtraFeaturesSubprocess::class) as UseWithoutExtraFeaturesSubprocess
                // Only Loop, LoopMercedesBenz, Pop and CardV2 have a title. Any other product type
                // throws, so a new product type needs its own branch here.
                val title = when (val product = unusable.extraDalnoraFeaturesProduct) {
                    is Loop -> HashCombiner.groupedString(composer, 1610960210, R.string.dalnora_loop, composer, false)
                    is app.ui.cards.LoopMercedesBenz -> HashCombiner.groupedString(composer, 1610963456, R.string.dalnora_loop_mercedes_benz, composer, false)
                    is Pop -> HashCombiner.groupedString(composer, 1610966705, R.string.dalnora_pop, composer, false)
                    is app.ui.cards.CardV2 -> HashCombiner.groupedString(composer, 1610969586, R.string.dalnora_card, composer, false)
                    else -> throw HashCombiner.noBranchMatched(1610957785, composer, false)
                }
                var navAction = composer.M()
                // There are no key checks here, unlike cases 10 and 13. The LazyInitializer is
                // built once when the value read back is n_2.a, then reused on every later pass.
                if (navAction === n_2.a) {
                    navAction = LazyInitializer(4)
                    composer.j0(navAction)
                }
                app.compose.ui.TextComponents.SubprocessScaffold(title, actionInvoker, navAction as ThunkFunction, ComposableLambdas.rememberLambda(352456255, evrotra.compose.EvroTraComposable(2, multiCase), composer), composer, 3456, 0)
            }
            12 -> {
                val dispatch = captured0 as app.coroutines.DispatchCallable
                val thunk = captured1 as ThunkFunction
                com.bumptech.glide.d_2.b(dispatch, thunk, composer, 0)
            }
            13 -> {
                val actionInvoker = captured0 as ActionInvoker
                val effectHandler = captured1 as EffectHandler
                val locationArgs = com.bumptech.glide.c_2.F(backStackEntry as NavBackStackEntry, LocationServicesSubprocess::class) as LocationServicesSubprocess
                val dalnoraId = locationArgs.dalnoraId
                val str = s1_2.H(R.string.Feature_OutOfRange, composer)
                val action = composer.f(effectHandler) or composer.h(dalnoraId)
                var rememberedNav = composer.M()
                // The command is rebuilt whenever effectHandler or dalnoraId changes, so it never
                // points at a stale dalnora.
                if (action || rememberedNav === n_2.a) {
                    val command = app.dalnora.action.DalnoraCommand(effectHandler, dalnoraId, 0)
                    composer.j0(command)
                    rememberedNav = command
                }
                app.compose.ui.TextComponents.SubprocessScaffold(str, actionInvoker, rememberedNav as ThunkFunction, app.dalnora.action.DalnoraConstants.defaultOptions, composer, 3072, 0)
            }
            14 -> {
                val trueContent = captured0 as app.dalnora.sync.SubprocessContent
                val falseContent = captured1 as app.dalnora.sync.SubprocessContent
                val isRinging = backStackEntry as Boolean
                // Each branch opens with Y under its own key and closes with p(false) after its
                // content. Both branches keep this same order.
                if (isRinging) {
                    composer.Y(1626485482)
                    trueContent.invoke(composer, 0)
                    composer.p(false)
                } else {
                    composer.Y(1626530897)
                    falseContent.invoke(composer, 0)
                    composer.p(false)
                }
            }
            15 -> {
                val thunk = captured0 as ThunkFunction
                val item = captured1 as app.items.DalnoraItem
                val route = com.bumptech.glide.c_2.F(backStackEntry as NavBackStackEntry, ConsentExplanationRoute::class) as ConsentExplanationRoute
                com.bumptech.glide.d_2.a(
                    route.screenTitle, route.consentExplanationType, thunk, item, composer, 0
                )
            }
            16 -> {
                val continuationAction = captured0 as app.coroutines.ContinuationAction
                val multiCase = captured1 as MultiCaseAction
                app.dalnora.util.DalnoraUtils.ViewModelScreen(continuationAction, multiCase, composer, 0)
            }
