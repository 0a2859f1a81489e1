/*
 * Asks the user to turn on location services and reports back once they are on.
 * LocationServicesScreen keeps the result of b_2.l0 as isLocationServicesEnabled and re-checks it
 * on each resume, so coming back from system settings refreshes it. Once the value is true,
 * onLocationServicesEnabled is called. The Enable button opens the system location source
 * settings. setLocationServicesContent registers the screen for LocationServicesRoute with the
 * blue button colors.
 */
package app.locationservices

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.device4.InfoScreenContent
import lifecycle.RunWhenResumed
import app.connectivity.LocationServicesRoute
import app.theme2.ButtonColors
import app.theme2.ButtonColorsDefaults
import app.theme2.DalnoraButtonColors
import app.ui.func.ThunkFunction
import net.dalnora.app.R
import com.google.android.play.core.appupdate.b_2

@Composable
internal fun LocationServicesScreen(
    colors: ButtonColors,
    onBackClick: ThunkFunction<Any?>,
    onLocationServicesEnabled: ThunkFunction<Any?>
) {
    // Throws IllegalStateException outside an Activity; the activity's packageManager is needed to
    // check the settings intent.
    val activity = LocalActivity.current ?: error(
        "No Activity found. LocationServicesScreen needs to be within an Activity context."
    )
    val context = LocalContext.current

    // remember keeps the first check across recompositions; the RunWhenResumed block overwrites it
    // with a fresh check on each resume.
    val isLocationServicesEnabled = remember {
        mutableStateOf(b_2.l0(context))
    }
    RunWhenResumed { ctx ->
        isLocationServicesEnabled.value = b_2.l0(ctx)
    }

    // The result callback is empty because the state is refreshed by the resume check, not by the
    // activity result.
    val enableLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    if (isLocationServicesEnabled.value) {
        // rememberUpdatedState lets the effect call the latest callback without restarting. With a
        // constant key, the effect runs once while this branch stays composed; if the value turns
        // false and then true again, it runs again.
        val currentOnLocationServicesEnabled by rememberUpdatedState(onLocationServicesEnabled)
        LaunchedEffect(true) {
            currentOnLocationServicesEnabled.invoke()
        }
    }

    // The enabled flag is passed as showLocationServicesDisabledMessage, which disables the Enable
    // button while it is true.
    LocationServicesContent(
        colors = colors,
        showLocationServicesDisabledMessage = isLocationServicesEnabled.value,
        onBackClick = onBackClick,
        onEnableClick = {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            if (intent.resolveActivity(activity.packageManager) != null) {
                enableLauncher.launch(intent)
            }
        }
    )
}

@Composable
internal fun LocationServicesContent(
    colors: ButtonColors,
    showLocationServicesDisabledMessage: Boolean,
    onBackClick: ThunkFunction<Any?>,
    onEnableClick: ThunkFunction<Any?>,
) {
    InfoScreenContent(
        title = stringResource(R.string.AddDalnora_LocationServices_Title),
        message = stringResource(R.string.AddDalnora_LocationServices_Bluetooth_Description),
        primaryButtonText = stringResource(R.string.Action_Enable),
        buttonColors = colors,
        onBackClick = onBackClick,
        onPrimaryButtonClick = onEnableClick,
        contentRenderer = {
            Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
        },
        primaryButtonEnabled = !showLocationServicesDisabledMessage,
        modifier = Modifier.fillMaxSize()
    )
}

internal fun NavGraphBuilder.setLocationServicesContent(onBackClick: ThunkFunction<Any?>, onEnableClick: ThunkFunction<Any?>) {
    composable<LocationServicesRoute> {
        LocationServicesScreen(
            colors = (ButtonColorsDefaults.defaultColors.current as DalnoraButtonColors).blue,
            onBackClick = onBackClick,
            onLocationServicesEnabled = onEnableClick
        )
    }
}
