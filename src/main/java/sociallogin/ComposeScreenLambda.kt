/*
 * Routes one QuaternaryFunction call to one of five composable screens, chosen by caseIndex. Each
 * case casts the five stored arguments to the types that screen needs, and some cases also cast
 * the back stack entry. It then calls that screen with the composer and 0. Cases 1 and 3 also have
 * secondary constructors that set the index for the caller.
 */
package sociallogin

import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import addflow.NavigationCallback
import addflow.SwitchSettingsSupplier
import app.analytics.ScreenViewTracker
import app.dalnora.add.AddNavHostContent
import app.dalnora.add.NavigateAction
import app.dalnora.add.SearchAndPair
import app.dalnora.detail2.UnusableNewPhoneSubprocess
import app.coroutines.FrameCallback
import app.livedata.ComposeHelpers
import app.pairing.PairingScreenKt
import app.cydavex.route.Overview
import app.share.HelpActionHandler
import app.ui.func.QuaternaryFunction
import app.ui.func.ThunkFunction
import app.ui2.UiHelpers
import app.util5.AppUtils
import app.util7.SharedHelpers
import com.bumptech.glide.c_2
import app.compat.o_2
import f8.k
import f8.m_2
import androidx.navigation.NavController
import kotlin.jvm.internal.a_2
import privacy.onboarding.OnboardingActionReference

/**
 * The primary constructor takes secondArg first and firstArg third, so positional callers must
 * follow that order. The secondary constructors below take firstArg first and forward it to the
 * third slot. Any caseIndex outside 0 to 3 falls into the last branch, which expects the Overview
 * screen arguments.
 */
class ComposeScreenLambda(val secondArg: Any?, val thirdArg: Any?, val firstArg: Any?, val fourthArg: Any?, val fifthArg: Any?, val caseIndex: Int) : QuaternaryFunction {

    /**
     * Returns Unit in every branch that completes. A stored argument whose type does not match its
     * case's casts throws ClassCastException before the screen is called, so the constructor
     * arguments must match the chosen caseIndex.
     */
    override fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changed: Any?): Any {
        when(this.caseIndex) {
            0 -> {
                // Case 0 ignores the entry argument and forwards the five stored values unchanged
                // to LoginScreen.
                val firstAction =  this.secondArg as ThunkFunction
                val secondAction =  this.thirdArg as ThunkFunction
                val firstReference =  this.firstArg as OnboardingActionReference
                val secondReference =  this.fourthArg as OnboardingActionReference
                val settingsSupplier =  this.fifthArg as SwitchSettingsSupplier
                val composer = composerArg as s
                SharedHelpers.LoginScreen(a1 = firstAction, a2 = secondAction, a3 = firstReference, a4 = secondReference, a5 = settingsSupplier, s = composer, i = 0)
            }
            1 -> {
                val tracker =  this.firstArg as ScreenViewTracker
                val firstAction =  this.secondArg as ThunkFunction
                val secondAction =  this.thirdArg as ThunkFunction
                // Both a_2 values are cast again to ThunkFunction when they are passed to
                // DalnoraSection, so each must satisfy both types or the call throws.
                val thirdAction =  this.fourthArg as a_2
                val fourthAction =  this.fifthArg as a_2
                val backStackEntry = entry as k
                val composer = composerArg as s
                // The dalnora id and name come from the UnusableNewPhoneSubprocess route decoded
                // from the back stack entry.
                val route = c_2.F(backStackEntry, UnusableNewPhoneSubprocess::class) as UnusableNewPhoneSubprocess
                AppUtils.DalnoraSection(dalnoraId = route.dalnoraId, dalnoraName = route.dalnoraName, a1 = tracker, a2 = firstAction, a3 = secondAction, a4 = thirdAction as ThunkFunction, a5 = fourthAction as ThunkFunction, s = composer, i = 0)
            }
            2 -> {
                val addNavHostContent = this.secondArg as AddNavHostContent
                val screenHost = this.thirdArg as m_2
                val firstHandler = this.firstArg as HelpActionHandler
                val secondHandler = this.fourthArg as HelpActionHandler
                val navController = this.fifthArg as NavController
                val backStackEntry = entry as k
                val composer = composerArg as s
                // The result of navController.getBackStackEntry(SearchAndPair) is stored in the composer and
                // reused across recompositions. It is recomputed only when the back stack entry
                // changed or the stored value is still n_2.a.
                val entryChanged = composer.f(backStackEntry)
                var remembered = composer.M()

                if (entryChanged || (remembered === n_2.a)) {
                    navController.getBackStackEntry(SearchAndPair).also {
                        remembered = it
                        composer.j0(it)
                    }
                }

                // Whichever value is remembered, freshly fetched or reused, must be castable to k.
                PairingScreenKt.SearchAndPairScreen(route = (remembered as k), addNavHostContent = addNavHostContent, innerPadding = screenHost, a1 = firstHandler, a2 = secondHandler, s = composer, i = 0)
            }
            3 -> {
                val scrollState = this.firstArg as f0_2
                val onBack = this.secondArg as ThunkFunction
                val onPrimaryButtonClick = this.thirdArg as ThunkFunction
                val dalnoraProductState = this.fourthArg as SwitchSettingsSupplier
                val navigateAction = this.fifthArg as NavigateAction
                val composer = composerArg as s
                // The NavigateAction is passed under the parameter name addNavHostContent, and
                // case 3 uses nothing from the entry.
                UiHelpers.HelpSheetContent(scrollState = scrollState, onBack = onBack, onPrimaryButtonClick = onPrimaryButtonClick, dalnoraProductState = dalnoraProductState, addNavHostContent = navigateAction, s = composer, i = 0)
            }
            else -> {
                // flagState.value is read during composition and cast to Boolean, so a non-Boolean
                // value throws ClassCastException.
                val flagState = this.secondArg as h3_2
                val firstCallback = this.thirdArg as FrameCallback
                val navigationCallback = this.firstArg as NavigationCallback
                val launcher = this.fourthArg as o_2
                val secondCallback = this.fifthArg as FrameCallback
                val backStackEntry = entry as k
                val composer = composerArg as s
                // The dalnora id comes from the Overview route decoded from this back stack entry.
                ComposeHelpers.DalnoraFeatureScreen(
                    (c_2.F(backStackEntry, Overview::class) as Overview).dalnoraId,
                    (flagState.value as Boolean),
                    firstCallback, navigationCallback, launcher, secondCallback, composer, 0
                )
            }
        }
        return Unit
    }

    /**
     * Builds case 1. The tracker given first is stored as firstArg through the third primary slot,
     * and the four actions fill secondArg, thirdArg, fourthArg and fifthArg in order.
     */
    constructor(firstArg: ScreenViewTracker, secondArg: ThunkFunction, thirdArg: ThunkFunction, fourthArg: ThunkFunction, fifthArg: ThunkFunction) : this(secondArg, thirdArg, firstArg, fourthArg, fifthArg, 1)

    /**
     * Builds case 3 the same way, storing the scroll state as firstArg and the product state and
     * navigate action in fourthArg and fifthArg.
     */
    constructor(firstArg: f0_2, secondArg: ThunkFunction, thirdArg: ThunkFunction, fourthArg: SwitchSettingsSupplier, fifthArg: NavigateAction) : this(secondArg, thirdArg, firstArg, fourthArg, fifthArg, 3)

}
