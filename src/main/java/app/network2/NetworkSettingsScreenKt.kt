/*
 * Shows a no-internet screen and registers it as a navigation destination. showNetworkScreen
 * builds a connection flag from ConnectivityChecker, plus a StateSetter over it, and passes the
 * flag's current value to showNoInternetContent. That function picks the button's callback,
 * enabled flag and label, then hands them with fixed strings to InfoScreenContent. Both functions
 * build a changed mask and forward parts of it to their callee.
 */
package app.network2

import android.content.Context
import android.os.Build
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.dalnora.sync.SubprocessContent
import app.compat2.s1_2.H as AppHelpers
import app.compose.locals.PlatformLocals
import app.compose.state.SingletonContentLambda
import app.connectivity.ConnectivityChecker
import app.coroutines.ScreenContentLambda
import app.coroutines.StateSetter
import app.lazy.AuthState
import app.livedata.ComposeHelpers
import app.nav.DragGestureState
import app.connectivity.NoInternetRoute
import app.theme2.ButtonColorsDefaults
import app.theme2.DalnoraButtonColors
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.ui.info.InfoScreenContent
import app.ui.screens.ScreenHelpers
import net.dalnora.app.R
import no.nordicsemi.android.support.v18.scanner.b_2
import privacy.NavDestinationLambda
import privacy.onboarding.ComposableLambda
import util.FillSize

fun showNetworkScreen(onBackClick: ThunkFunction, onSettingsClick: ThunkFunction, onContinue: ThunkFunction, composer: s, i: Int) {
    composer.a0(-1315066738)
    // Each callback adds 4, 32 or 256 when composer.h returns true for it, and 2, 16 or 128
    // otherwise; with all three false and i = 0, changed is 146.
    val changed = (if (composer.h(onBackClick)) 4 else 2) or i or
            (if (composer.h(onSettingsClick)) 32 else 16) or
            (if (composer.h(onContinue)) 256 else 128)

    // 0x93 keeps bit 0 and the bits 2, 16 and 128. The second argument is therefore false only
    // when all three checks were false and bit 0 of i is clear, as with 146.
    if (composer.P(changed and 1, (changed and 0x93) != 146)) {
        val context = composer.j(PlatformLocals.localContext) as Context
        var connectedState = composer.M()
        val empty = n_2.a
        // The flag and the setter are built only when composer.M() returns n_2.a, and each new
        // object is handed to composer.j0. ConnectivityChecker is called only on this path.
        if (connectedState === empty) {
            connectedState = t_2.C(ConnectivityChecker.isConnected(context))
            composer.j0(connectedState)
        }
        @Suppress("UNCHECKED_CAST")
        val isConnected = connectedState as a1_2<Boolean>
        var setter = composer.M()
        if (setter === empty) {
            setter = StateSetter(isConnected, 11)
            composer.j0(setter)
        }
        b_2.d(setter as UnaryFunction, composer, 6)
        // Shifting left by 3 and masking with 0x1ff0 moves the bit pairs 2/4, 16/32 and 128/256 to
        // 16/32, 128/256 and 1024/2048. These are the groups the callee tests with 0x30, 0x180 and
        // 0xc00. The group for boolValue (6) stays zero, so the callee computes it itself.
        showNoInternetContent(isConnected.value, onBackClick, onSettingsClick, onContinue, composer, (changed shl 3) and 0x1ff0)
    } else {
        composer.S()
    }

    val scope = composer.r()
    if (scope != null) {
        scope.d = ScreenContentLambda(onBackClick, onSettingsClick, onContinue, i, 22)
    }
}

val contentLambda = SubprocessContent(-1269011561, false, SingletonContentLambda(6))

fun showNoInternetContent(boolValue: Boolean, onBackClick: ThunkFunction, onSettingsClick: ThunkFunction, onContinue: ThunkFunction, composer: s, i: Int) {
    composer.a0(-182664790)
    var changed = if ((i and 6) == 0) {
        (if (composer.g(boolValue)) 4 else 2) or i
    } else {
        i
    }
    if ((i and 0x30) == 0) {
        changed = changed or (if (composer.h(onBackClick)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        changed = changed or (if (composer.h(onSettingsClick)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        changed = changed or (if (composer.h(onContinue)) 2048 else 1024)
    }

    // 0x493 keeps bit 0 and the bits 2, 16, 128 and 1024; with i = 0 and every check false,
    // changed is 1170 and the second argument is false.
    if (composer.P(changed and 1, (changed and 0x493) != 1170)) {
        // Connected: continue. Otherwise open the network settings where supported, else continue disabled.
        val buttonState: AuthState
        if (boolValue) {
            composer.Y(-42962170)
            buttonState = AuthState(onContinue, true, AppHelpers(R.string.Action_Continue, composer))
            composer.p(false)
        } else {
            composer.Y(-42869883)
            if (Build.VERSION.SDK_INT >= 29) {
                composer.Y(-42827909)
                buttonState = AuthState(onSettingsClick, true, AppHelpers(R.string.Action_Enable, composer))
                composer.p(false)
            } else {
                composer.Y(-42729763)
                buttonState = AuthState(onContinue, false, AppHelpers(R.string.Action_Continue, composer))
                composer.p(false)
            }
            composer.p(false)
        }
        val onClick = buttonState.onClick as ThunkFunction
        val enabled = buttonState.enabled as Boolean
        val label = buttonState.label as String
        // Only onBackClick's bits are forwarded: shifting left by 9 and masking with 0xe000 moves
        // its 16/32/64 group to bits 13-15. For example, 32 becomes 16384, which is then ORed with
        // 0x6000000.
        InfoScreenContent(
            AppHelpers(R.string.AddDalnora_NoInternet_Title, composer),
            AppHelpers(R.string.AddDalnora_EnableNetwork_PrimaryDescription, composer),
            label,
            (composer.j(ButtonColorsDefaults.defaultColors) as DalnoraButtonColors).green,
            onBackClick,
            onClick,
            ScreenHelpers.fillMaxSize(FillSize),
            enabled,
            contentLambda,
            composer,
            0x6000000 or ((changed shl 9) and 0xe000),
            0
        )
    } else {
        composer.S()
    }

    val scope = composer.r()
    if (scope != null) {
        scope.d = ComposableLambda(boolValue, onBackClick, onSettingsClick, onContinue, i, 1)
    }
}

/**
 * The destination has empty argument maps and lists and null options, and its content wraps the
 * same three callbacks.
 */
fun DragGestureState.addNetworkRoute(onBackClick: ThunkFunction, onSettingsClick: ThunkFunction, onContinue: ThunkFunction) {
    val content = NavDestinationLambda(onBackClick, onSettingsClick, onContinue, 10)
    val lambda2 = SubprocessContent(-1392114227, true, content)
    ComposeHelpers.addDeepLinkDestination(this, NoInternetRoute::class, emptyMap(), emptyList(), null, null, null, null, lambda2)
}
