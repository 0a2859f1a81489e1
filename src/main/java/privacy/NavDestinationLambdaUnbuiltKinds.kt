// Kinds of NavDestinationLambda that no file constructs, moved out unchanged so the rest can build; left out of the
// build. Kind 0 (the privacy step, privacy.showScreen) is in NavDestinationLambda.kt; the others wait on screens that no
// file holds (AccountScreens, LocationAccessScreens, SavedStateViews...).
package privacy

import addflow.ProductFindHubStateUpdater
import addflow.TermsLinkAction
import android.content.Context
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import animation.TransitionScope
import app.account.AccountScreens
import app.analytics.ScreenViewTracker
import app.async2.SelectorLambda
import app.bridge.DispatchAction
import app.callbacks2.CallbackDispatcher
import app.carousel.CarouselAction
import app.dalnora.add.NavigateAction
import app.dalnora.detail2.UnusableRemovedFromFindHubSubprocess
import app.compose.ui.TextComponents
import app.dalnora.pairing.DispatchCallable
import app.coroutines.EffectHandler
import app.destination.AgeVerificationRoute
import app.destination.CloseCancelAction
import app.destination.LocationAccess
import app.destination.NavigationAction
import app.destination.OverseasTransfer
import app.destination.PrivacyPolicy
import app.device4.ScreenHelpers
import app.di2.ScreenContentLambda
import app.exec.ComposeHelpers
import app.flow2.ContinueAction
import app.guide.actions.GuideAction
import app.hash.HashCombiner
import app.items.DalnoraItem
import app.locationgate.LocationAccessScreens
import app.mainscreen.state.BririRenScreens
import app.network2.showNetworkScreen
import app.pairing.state.ActionInvoker
import app.pairing.state.SinglePermissionSubprocess
import io.ktor.client.utils.EmptyContent
import app.bririren.OverseasTransferScreen
import app.quirks.UiHelpers
import app.savedstate3.SavedStateViews
import app.share.HelpActionHandler
import app.theme2.ButtonColorsDefaults
import app.theme2.DalnoraButtonColors
import app.ui.func.QuaternaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.ui.support.DalnoraUnusableActionHandler
import app.ui.support.FinishOrSupportAction
import app.util.AppHelpers
import ble.commands.ComponentProvider
import net.dalnora.app.R
import composition.LambdaMemo
import exitflow.ExitReason
import nav.BackstackEntry
import nav.RouteNavigator
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.connectivity.ConnectivityRoute
import permissions.PermissionScreens
import evrotra.compose.EvroTraComposable
import uiplatform.AndroidLocals

// From NavDestinationLambda's constructors:
  /**
   * This constructor always sets kind 8. Both actions must be kotlin.jvm.internal.a_2 instances or
   * construction throws ClassCastException; invoke later casts them back to ThunkFunction.
   */
  constructor(
    privacyAction: ThunkFunction<Unit>,
    acknowledgeAction: ThunkFunction<Unit>,
    backAction: ThunkFunction<Unit>,
  ) {
    kind = 8
    first = privacyAction as kotlin.jvm.internal.a_2
    second = acknowledgeAction as kotlin.jvm.internal.a_2
    extra = backAction
  }

// From NavDestinationLambda.invoke's when (kind):
      1 -> {
        val screenContent = extra as ScreenContentLambda
        val closeCancelAction = first as CloseCancelAction
        val actionInvoker = second as ActionInvoker
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        ComposeHelpers.ViewModelBoundContent(screenContent, closeCancelAction, actionInvoker, composer, 0)
        return Unit
      }

      2 -> {
        val effectHandler = extra as EffectHandler
        val firstHelpHandler = first as HelpActionHandler
        val secondHelpHandler = second as HelpActionHandler
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        ExitReason.HelpScreen(effectHandler, firstHelpHandler, secondHelpHandler, composer, 0)
        return Unit
      }

      3 -> {
        val unusableHandler = first as DalnoraUnusableActionHandler
        val callbackDispatcher = second as CallbackDispatcher
        val onAction = extra as ThunkFunction<Unit>
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        UiHelpers.FirmwareUpdateScreen(unusableHandler, callbackDispatcher, onAction, composer, 0)
        return Unit
      }

      4 -> {
        val onFirstAction = extra as ThunkFunction<Unit>
        val finishOrSupportAction = first as FinishOrSupportAction
        val onSecondAction = second as ThunkFunction<Unit>
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        ScreenHelpers.ReconnectErrorContent(onFirstAction, finishOrSupportAction, onSecondAction, composer, 0)
        return Unit
      }

      5 -> {
        val screenViewTracker = extra as ScreenViewTracker
        val carouselAction = first as CarouselAction
        val navigateAction = second as NavigateAction
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        val context = composer.j(AndroidLocals.localContext) as Context
        val navController = ComposeHelpers.rememberPreloadedFonts(emptyArray<RouteNavigator>(), composer)
        // Each remembered value follows the same steps: read composer.M(), and only when the
        // result equals n_2.a, create the value and pass it to composer.j0. getConnectivityRoute
        // therefore runs only on that path.
        var rememberedRoute = composer.M()
        val empty = n_2.a
        if (rememberedRoute == empty) {
          rememberedRoute = AppHelpers.getConnectivityRoute(context)
          composer.j0(rememberedRoute)
        }
        val route = rememberedRoute as ConnectivityRoute
        ComposeHelpers.TrackScreenView(navController, screenViewTracker, composer, 0)
        AppHelpers.ComposeWithContext(navController, composer, 0)
        // The four SelectorLambda kinds (17, 24, 26, 27) are read and stored in this fixed order
        // on every call. Each mapper variable takes the value created with its own kind, so
        // reordering these blocks changes which selector each mapper receives.
        var rememberedFirst = composer.M()
        if (rememberedFirst == empty) {
          rememberedFirst = SelectorLambda(17)
          composer.j0(rememberedFirst)
        }
        val firstMapper = rememberedFirst as UnaryFunction<*, *>
        var rememberedSecond = composer.M()
        if (rememberedSecond == empty) {
          rememberedSecond = SelectorLambda(24)
          composer.j0(rememberedSecond)
        }
        val secondMapper = rememberedSecond as UnaryFunction<*, *>
        var rememberedThird = composer.M()
        if (rememberedThird == empty) {
          rememberedThird = SelectorLambda(26)
          composer.j0(rememberedThird)
        }
        val thirdMapper = rememberedThird as UnaryFunction<*, *>
        var rememberedFourth = composer.M()
        if (rememberedFourth == empty) {
          rememberedFourth = SelectorLambda(27)
          composer.j0(rememberedFourth)
        }
        val fourthMapper = rememberedFourth as UnaryFunction<*, *>
        // Kotlin's Boolean `or` does not short-circuit, so all four checks run on every call, even
        // after one of them returns true.
        val changedInputs = composer.h(context) or composer.f(carouselAction) or
          composer.h(navController) or composer.f(navigateAction)
        var effect = composer.M()
        // A new EffectHandler is created and stored whenever any input reported a change or
        // nothing was stored yet. The handler then carries the current context, controller and
        // actions.
        if (changedInputs || effect == empty) {
          val effectHandler = EffectHandler(navigateAction, context, carouselAction, navController, 8)
          composer.j0(effectHandler)
          effect = effectHandler
        }
        ExitReason.ConnectivityNavHost(
          navController,
          route,
          null,
          null,
          null,
          firstMapper,
          secondMapper,
          thirdMapper,
          fourthMapper,
          effect as UnaryFunction<*, *>,
          composer,
          920125440,
          1084,
        )
        return Unit
      }

      6 -> {
        val firstInvoker = extra as ActionInvoker
        val guideAction = first as GuideAction
        val secondInvoker = second as ActionInvoker
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        // Like the other route reads, a back stack entry of another type throws
        // ClassCastException. The permission and context fields passed below all come from this
        // route.
        val route = com.bumptech.glide.c_2.F(backStackEntry, SinglePermissionSubprocess::class) as SinglePermissionSubprocess
        val feature = route.beginnersGuideFeature
        val featureNameRes: Int
        val groupKey: Int
        // Only CydaVex and OutOfRange have a feature name; any other feature throws the value
        // returned by HashCombiner.invalidBranch. Each branch pairs its string resource with its
        // own group key for resolveString.
        when (feature) {
          BeginnersGuideFeature.CydaVex -> {
            featureNameRes = R.string.Feature_CydaVex
            groupKey = -169342603
          }
          BeginnersGuideFeature.OutOfRange -> {
            featureNameRes = R.string.Feature_OutOfRange
            groupKey = -169339690
          }
          else -> throw HashCombiner.invalidBranch(-169344919, composer, false)
        }
        val featureName = HashCombiner.resolveString(composer, groupKey, featureNameRes, composer, false)
        PermissionScreens.SinglePermissionScreen(
          route.permission,
          route.singlePermissionSubprocessContext,
          route.permissionAnalyticsContext,
          featureName,
          route.locationPermissionContext,
          firstInvoker,
          guideAction,
          secondInvoker,
          composer,
          0,
        )
        return Unit
      }

      7 -> {
        val stateUpdater = first as ProductFindHubStateUpdater
        val dispatchCallable = second as DispatchCallable
        val onAction = extra as ThunkFunction<Unit>
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        no.nordicsemi.android.support.v18.scanner.b_2.h(
          (composer.j(ButtonColorsDefaults.defaultColors) as DalnoraButtonColors).green,
          EmptyContent,
          stateUpdater,
          dispatchCallable,
          onAction,
          composer,
          48,
        )
        return Unit
      }

      8 -> {
        // These casts match the type the kind-8 constructor required when it stored the actions.
        val privacyAction = first as kotlin.jvm.internal.a_2
        val acknowledgeAction = second as kotlin.jvm.internal.a_2
        val backAction = extra as ThunkFunction<Unit>
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        val route = com.bumptech.glide.c_2.F(backStackEntry, UnusableRemovedFromFindHubSubprocess::class) as UnusableRemovedFromFindHubSubprocess
        // The back action is wrapped in EvroTraComposable(1, …) and passed through
        // LambdaMemo.remember under a fixed key, rather than being handed over directly.
        TextComponents.SubprocessScreen(
          route.itemId,
          privacyAction as ThunkFunction<Unit>,
          acknowledgeAction as ThunkFunction<Unit>,
          LambdaMemo.remember(1184852386, EvroTraComposable(1, backAction), composer),
          composer,
          3072,
          0,
        )
        return Unit
      }

      9 -> {
        val firstAction = first as NavigationAction
        val secondAction = second as NavigationAction
        val onAction = extra as ThunkFunction<Unit>
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        val route = com.bumptech.glide.c_2.F(backStackEntry, AgeVerificationRoute::class) as AgeVerificationRoute
        BririRenScreens.AgeVerificationScreen(route.screenTitle, firstAction, secondAction, onAction, composer, 0)
        return Unit
      }

      10 -> {
        val onFirstAction = extra as ThunkFunction<Unit>
        val backAction = first as ThunkFunction<Unit>
        val operatorsAction = second as ThunkFunction<Unit>
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        showNetworkScreen(onFirstAction, backAction, operatorsAction, composer, 0)
        return Unit
      }

      11 -> {
        val carouselAction = first as CarouselAction
        val navigationAction = second as NavigationAction
        val onAction = extra as ThunkFunction<Unit>
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        val route = com.bumptech.glide.c_2.F(backStackEntry, LocationAccess::class) as LocationAccess
        LocationAccessScreens.LocationAccessScreen(route.screenTitle, carouselAction, navigationAction, onAction, composer, 0)
        return Unit
      }

      12 -> {
        val firstAction = first as NavigationAction
        val secondAction = second as NavigationAction
        val onAction = extra as ThunkFunction<Unit>
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        val route = com.bumptech.glide.c_2.F(backStackEntry, OverseasTransfer::class) as OverseasTransfer
        OverseasTransferScreen(route.screenTitle, firstAction, secondAction, onAction, composer, 0)
        return Unit
      }

      13 -> {
        val onFirstAction = extra as ThunkFunction<Unit>
        val onSecondAction = first as ThunkFunction<Unit>
        val termsLinkAction = second as TermsLinkAction
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        AccountScreens.CreateAccountScreen(onFirstAction, onSecondAction, termsLinkAction, composer, 0)
        return Unit
      }

      else -> {
        // This branch handles kind 14 and any value outside 0–13.
        val dalnoraItem = extra as DalnoraItem
        val dispatchAction = first as DispatchAction
        val componentProvider = second as ComponentProvider
        val scope = p1 as TransitionScope
        val backStackEntry = p2 as BackstackEntry
        val composer = p3 as s
        val changed = p4 as Int
        SavedStateViews.DalnoraScreen(dalnoraItem, dispatchAction, componentProvider, composer, 0)
        return Unit
      }
