package firmware

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.s
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import actions.BoundAction
import app.model4.FirmwareUpdateRouteInfo
import app.quirks.UiHelpers
import dn.c_2 as UpdateCallback
import navigation.Navigator
import app.model4.FirmwareUpdateRouteUpdate
import firmwareupdate.AuthCallback
import firmwareupdate.FirmwareUpdateViewModel
import net.dalnora.app.R
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The firmware update flow of one dalnora (FirmwareUpdateActivity): the program's firmware information
 * screen (UiHelpers.firmwareUpdateScreen on FirmwareInfoViewModel) opens first; a confirmed update goes on
 * to the update (FirmwareUpdateViewModel, which runs the update from its construction and posts its state
 * and progress). Leaving the first screen, or closing a finished, failed or cancelled update, finishes the
 * activity.
 */
@Composable
fun FirmwareUpdateNavHost(navController: NavController, dalnoraId: DalnoraId, modifier: Modifier?) {
    val activity = LocalActivity.current
    NavHost(
        navController = navController as NavHostController,
        startDestination = FirmwareUpdateRouteInfo(dalnoraId),
        modifier = modifier ?: Modifier,
    ) {
        composable<FirmwareUpdateRouteInfo>(typeMap = FirmwareUpdateRouteUpdate.typeMap) {
            // "How to" shows the firmware update guide page in place; its Continue or close shows the information again.
            var showGuide by remember { mutableStateOf(false) }
            if (showGuide) {
                UiHelpers.firmwareGuide(0, s.of(currentComposer), { showGuide = false }, BoundAction(1, { _: Any? -> showGuide = false }, null))
            } else {
                // The program's information screen: a confirmed update goes on to the update with the dalnora's id, a
                // closed screen (its Back, a dismissed error) finishes the activity.
                UiHelpers.firmwareUpdateScreen(
                    object : UpdateCallback {
                        override fun h(p1: Any?): Any? {
                            navController.navigate(FirmwareUpdateRouteUpdate(p1 as DalnoraId))
                            return Unit
                        }
                    },
                    Navigator { showGuide = true },
                    { activity?.finish() },
                    s.of(currentComposer),
                    0,
                )
            }
        }
        composable<FirmwareUpdateRouteUpdate>(typeMap = FirmwareUpdateRouteUpdate.typeMap) {
            val viewModel = hiltViewModel<FirmwareUpdateViewModel>()
            val viewState by viewModel.state.collectAsState()
            Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(16.dp)) {
                when (viewState.state) {
                    AuthCallback.Starting, AuthCallback.Uploading, AuthCallback.Finishing -> {
                        Text(stringResource(R.string.FirmwareUpgrade_InProgressStatus))
                        LinearProgressIndicator({ viewState.progress }, Modifier.fillMaxWidth())
                        Button({ viewModel.cancelUpdate() }, Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.Action_Cancel))
                        }
                    }
                    AuthCallback.Error -> {
                        Text(stringResource(R.string.FirmwareUpdate_Error_Description_1))
                        Text(stringResource(R.string.FirmwareUpdate_Error_Description_2))
                        Button({ activity?.finish() }, Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.Action_Done))
                        }
                    }
                    AuthCallback.Completed, AuthCallback.Cancel -> {
                        Button({ activity?.finish() }, Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.Action_Done))
                        }
                    }
                }
            }
        }
    }
}
