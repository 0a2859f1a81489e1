package firmware

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.flow4.ContentState
import app.flow4.ErrorState
import app.flow4.FirmwareInfoViewModel
import app.flow4.LoadingState
import app.model4.FirmwareUpdateRouteInfo
import app.model4.FirmwareUpdateRouteUpdate
import app.dalnora.connection.DalnoraModel
import chipoloproduct.DalnoraProduct
import chipoloproduct.KnownProduct
import firmwareupdate.AuthCallback
import firmwareupdate.FirmwareUpdateViewModel
import net.dalnora.app.R
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The firmware update flow of one dalnora (FirmwareUpdateActivity): the firmware information
 * (FirmwareInfoViewModel) opens first; its update button starts the update (FirmwareUpdateViewModel,
 * which runs the update from its construction and posts its state and progress). Leaving the first
 * screen, or closing a finished, failed or cancelled update, finishes the activity.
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
            val viewModel = hiltViewModel<FirmwareInfoViewModel>()
            val uiState by viewModel.readOnlyUiState.collectAsState()
            Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(16.dp)) {
                when (uiState.state) {
                    LoadingState -> CircularProgressIndicator()
                    is ErrorState -> Text(stringResource(R.string.FirmwareUpdate_Error_Description_1))
                    else -> {
                        Text(uiState.dalnoraName)
                        // The second line names the product (its model), not the dalnora.
                        Text(stringResource(productNameResId(uiState.dalnoraProduct)))
                        for (version in uiState.firmwareUpdateVersions) {
                            Text(version.toString())
                        }
                        if (uiState.state == ContentState) {
                            Button({ navController.navigate(FirmwareUpdateRouteUpdate(dalnoraId)) }, Modifier.fillMaxWidth()) {
                                Text(stringResource(R.string.Action_Update))
                            }
                        }
                    }
                }
                Button({ activity?.finish() }, Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.Action_Back))
                }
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

/** The name of a dalnora's product by its model; a product of no known model is a plain "Dalnora". */
private fun productNameResId(product: DalnoraProduct?): Int = when ((product as? KnownProduct)?.model) {
    DalnoraModel.SHAKE -> R.string.dalnora_shake
    DalnoraModel.PLUS, DalnoraModel.CLASSIC -> R.string.dalnora_plus_or_classic
    DalnoraModel.CARD, DalnoraModel.CARD_V2 -> R.string.dalnora_card
    DalnoraModel.ONE -> R.string.dalnora_one
    DalnoraModel.LOOP -> R.string.dalnora_loop
    DalnoraModel.POP -> R.string.dalnora_pop
    DalnoraModel.LOOP_MERCEDES_BENZ -> R.string.dalnora_loop_mercedes_benz
    null -> R.string.dalnora
}
