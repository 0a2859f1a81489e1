package sharing

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import kotlinx.coroutines.launch
import net.dalnora.app.R
import net.dalnora.app.util.ShareHelper
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId
import onboarding.SearchCoroutine
import sharing.route.Completed
import sharing.route.LocatedDeviceInfo
import sharing.route.ShareFailed
import sharing.route.ShareLoading
import sharing.route.SharingDetailRoute
import sharing.route.SharingDetailViewModel

/**
 * The sharing screens of one item ([itemId], a dalnora or one of the user's devices): a NavHost
 * that opens on the item's sharing detail (SharingDetailRoute). The detail shows the item, who it
 * is shared with, and creates a share code to hand on through the share sheet.
 */
@Composable
fun ItemSettingsRoute(navHostController: NavHostController, itemId: ItemId, modifier: Modifier?) {
    val start = when (itemId) {
        is DalnoraId -> SharingDetailRoute(itemId.longId, true)
        is DeviceId -> SharingDetailRoute(itemId.longId, false)
        else -> error("itemId: $itemId is neither a dalnora nor a device.")
    }
    NavHost(navController = navHostController, startDestination = start, modifier = modifier ?: Modifier) {
        composable<SharingDetailRoute> { entry ->
            SharingDetail(entryViewModel(entry))
        }
    }
}

/** The sharing detail of the route's item, read from the view model's state. */
@Composable
internal fun SharingDetail(viewModel: SharingDetailViewModel) {
    val activity = LocalActivity.current as Activity
    val state = viewModel.uiState.collectAsState().value
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        Text(stringResource(R.string.Sharing_ScreenTitle))
        Text(state.itemName)
        Text(stringResource(if (state.isDalnora) R.string.Sharing_Dalnora_Description else R.string.Sharing_Device_Description))
        val participants = state.sharingInfo?.participants.orEmpty()
        if (participants.isNotEmpty()) {
            Text(stringResource(R.string.Sharing_SharedTo_Title))
            participants.forEach { participant ->
                Text(if (participant.isCurrentUser) stringResource(R.string.Sharing_Me) else participant.name)
                // A share the user made, or one made to the user, can be stopped.
                if (participant.isSharedByCurrentUser || participant.isCurrentUser) {
                    TextButton(onClick = { viewModel.stopSharing(participant.shareId) }) { Text(stringResource(R.string.Action_StopSharing)) }
                }
            }
        }
        when (val shareState = state.state) {
            ShareLoading -> CircularProgressIndicator()
            is Completed -> {
                // The created code is handed on through the share sheet.
                Text(shareState.shareCode.code)
                Button(onClick = { ShareHelper.share(activity, shareState.shareCode.code) }) {
                    Text(stringResource(if (state.isDalnora) R.string.Sharing_ShareButtonTitle else R.string.Sharing_ShareDeviceButtonTitle))
                }
                TextButton(onClick = { viewModel.resetState() }) { Text(stringResource(R.string.Action_Done)) }
            }
            else -> {
                if (shareState == ShareFailed) {
                    Text(stringResource(R.string.Alert_ErrorTitle))
                }
                if (shareState == LocatedDeviceInfo || shareState == ShareFailed) {
                    Button(onClick = {
                        // A dalnora is synced for sharing first, which then creates the code; a
                        // device's code is created directly.
                        if (state.isDalnora) {
                            viewModel.viewModelScope.launch { viewModel.syncDalnoraForSharing() }
                        } else {
                            viewModel.viewModelScope.launch(block = SearchCoroutine(viewModel, null, 1))
                        }
                    }) {
                        Text(stringResource(if (state.isDalnora) R.string.Sharing_ShareButtonTitle else R.string.Sharing_ShareDeviceButtonTitle))
                    }
                }
            }
        }
        TextButton(onClick = { ShareHelper.handleBackPress(activity) }) { Text(stringResource(R.string.Action_Cancel)) }
    }
}

/** The view model of a destination, from the activity's view-model factory, scoped to its entry. */
@Composable
private inline fun <reified VM : androidx.lifecycle.ViewModel> entryViewModel(entry: NavBackStackEntry): VM {
    val activity = LocalActivity.current as ComponentActivity
    return viewModel(
        viewModelStoreOwner = entry,
        factory = activity.defaultViewModelProviderFactory,
        extras = entry.defaultViewModelCreationExtras,
    )
}
