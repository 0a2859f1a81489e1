/*
 * Shows a screen that asks the user to turn Bluetooth on, and registers it as the BluetoothRoute
 * destination. Screen holds two pieces of state: whether Bluetooth reads as on, and a
 * BluetoothViewState. Once Bluetooth is on, Screen moves to EnableRequested and calls
 * onEnableClick. content keeps no state of its own: it draws the info screen from the view state,
 * and for EnableFailed it also draws an error dialog that hands control back through onErrorShown.
 * addBluetoothRoute reaches Screen through BluetoothRouteContent with kind 0.
 */
@file:JvmName("BluetoothScreen")

package bluetooth2

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.util7.SharedHelpers as AppHelpers
import app.theme2.ButtonColorsDefaults
import app.theme2.DalnoraButtonColors
import app.device4.InfoScreenContent
import app.ui.dialogs.AlertContent
import app.ui.screens.ScreenHelpers
import net.dalnora.app.R
import lifecycle.RunWhenResumed
import app.connectivity.BluetoothRoute

@Composable
fun Screen(
    onBackClick: () -> Unit,
    onEnableClick: () -> Unit,
) {
    // The Activity is required because the enable button passes it to requestEnableBluetooth.
    val activity = LocalActivity.current
        ?: throw IllegalStateException("No Activity found. BluetoothScreen needs to be within an Activity context.")
    val context = LocalContext.current
    val initialState = remember { mutableStateOf(AppHelpers.isBluetoothEnabled(context)) }
    // Re-reads the Bluetooth state through RunWhenResumed, so a change made outside this screen
    // shows up on resume.
    RunWhenResumed { initialState.value = AppHelpers.isBluetoothEnabled(it) }
    val viewState = remember { mutableStateOf<BluetoothViewState>(BluetoothIdle) }
    // This write happens during composition, so while Bluetooth reads as on, every recomposition
    // forces EnableRequested, even right after onErrorShown resets to BluetoothIdle.
    if (initialState.value) {
        viewState.value = EnableRequested
    }
    if (viewState.value is EnableRequested) {
        // Notify the caller once Bluetooth has been turned on.
        val currentOnEnableClick = rememberUpdatedState(onEnableClick)
        // The constant key runs onEnableClick once each time this branch enters composition, and
        // rememberUpdatedState makes it call the newest callback passed to Screen.
        LaunchedEffect(true) {
            currentOnEnableClick.value()
        }
    }
    content(
        viewState = viewState.value,
        onEnableClick = { requestEnableBluetooth(activity, viewState) },
        onBackClick = onBackClick,
        onErrorShown = { viewState.value = BluetoothIdle },
    )
}

@Composable
fun content(
    viewState: BluetoothViewState,
    onEnableClick: () -> Unit,
    onBackClick: () -> Unit,
    onErrorShown: () -> Unit,
) {
    // Both the back dismissal and the right button call onErrorShown, which leaves EnableFailed,
    // so the dialog disappears on the next composition.
    if (viewState is EnableFailed) {
        val title = stringResource(R.string.dialog_title_error)
        val message = stringResource(R.string.enable_bluetooth_failed_instructions)
        AlertContent(
            title = title,
            subtitle = message,
            leftTitle = stringResource(R.string.ActionSheet_CloseButtonTitle),
            dismissOnBackClick = onErrorShown,
            onRightClick = onErrorShown,
        )
    }
    val title = stringResource(R.string.AddDalnora_Bluetooth_Title)
    val description = stringResource(R.string.AddDalnora_Bluetooth_Description)
    val actionTitle = stringResource(R.string.Action_Enable)
    val color = (ButtonColorsDefaults.defaultColors.current as DalnoraButtonColors).primary
    // Disables the enable button once EnableRequested is reached, so a second request cannot be
    // started from it.
    val isBluetoothPermissionGranted = viewState !is EnableRequested
    InfoScreenContent(
        title = title,
        message = description,
        primaryButtonText = actionTitle,
        buttonColors = color,
        onBackClick = onBackClick,
        onPrimaryButtonClick = onEnableClick,
        modifier = Modifier.fillMaxSize(),
        primaryButtonEnabled = isBluetoothPermissionGranted,
        contentRenderer = { BluetoothIllustration() },
    )
}

fun NavGraphBuilder.addBluetoothRoute(
    onBackClick: () -> Unit,
    onEnableClick: () -> Unit,
) {
    // One instance is built per graph build, and kind 0 makes it render Screen.
    val routeContent = BluetoothRouteContent(onBackClick, onEnableClick, 0)
    composable<BluetoothRoute> { backStackEntry ->
        routeContent.Content(backStackEntry)
    }
}
