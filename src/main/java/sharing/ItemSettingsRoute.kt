package sharing

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.s
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.quirks.UiHelpers
import app.share.ShareCodeNavigation
import app.transition.TransitionActivity
import kotlinx.coroutines.launch
import net.dalnora.app.util.ShareHelper
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId
import onboarding.SearchCoroutine
import share.ConfirmRemove
import share.Creating
import share.Idle
import share.OutOfRangePrompt
import share.Removing
import share.ShareViewState
import sharenav.ShareNavigation
import sharing.route.Completed
import sharing.route.Confirmation
import sharing.route.NetworkError
import sharing.route.Requesting
import sharing.route.ShareFailed
import sharing.route.ShareIdRoute
import sharing.route.ShareLoading
import sharing.route.SharingDetailRoute
import sharing.route.SharingDetailViewModel
import sharinginfo.SharingParticipant

/**
 * The sharing screens of one item ([itemId], a dalnora or one of the user's devices): a NavHost
 * that opens on the item's sharing detail (SharingDetailRoute). The detail shows the item, who it
 * is shared with, and creates a share code to hand on to the new-code screen.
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

/**
 * The sharing detail of the route's item (UiHelpers.sharingScreen), read from the view model's state: a code being
 * created shows progress, a refused one the error dialog (Retry asks again, Cancel closes it), and a created code is
 * handed on to the new-code screen (ShareCodeNavigation kind 0). A dalnora with out-of-range alerts on asks to turn
 * them off before it is shared; removing a share asks to confirm it, shows its progress, and a refused removal the error
 * dialog (Retry removes it again).
 */
@Composable
internal fun SharingDetail(viewModel: SharingDetailViewModel) {
    val activity = LocalActivity.current as TransitionActivity
    val state = viewModel.uiState.collectAsState().value
    var outOfRangePrompt by remember { mutableStateOf(false) }
    val shareState = state.state
    if (shareState is Completed) {
        LaunchedEffect(shareState) {
            ShareCodeNavigation(activity, 0).invoke(shareState.shareCode, shareState.itemId)
            viewModel.resetState()
        }
    }
    // A dalnora is synced for sharing (its out-of-range alerts switched off), which then creates the code; a device's
    // code is created directly.
    val createCode = {
        if (state.isDalnora) {
            viewModel.viewModelScope.launch { viewModel.syncDalnoraForSharing() }
        } else {
            viewModel.viewModelScope.launch(block = SearchCoroutine(viewModel, null, 1))
        }
        Unit
    }
    val status = when {
        outOfRangePrompt -> OutOfRangePrompt
        shareState is Confirmation -> ConfirmRemove
        shareState == ShareLoading -> Creating
        shareState == ShareFailed -> share.ShareFailed(Creating)
        shareState is Requesting -> Removing
        shareState is NetworkError -> share.ShareFailed(Removing)
        else -> Idle
    }
    val navigation = remember(activity) { object : ShareNavigation { override fun invoke() = ShareHelper.handleBackPress(activity) } }
    UiHelpers.sharingScreen(
        ShareViewState(state.isDalnora, state.itemName, state.sharingInfo, status),
        { if (state.isDalnora && state.areOutOfRangeAlertsEnabled) outOfRangePrompt = true else createCode() },
        // A share is removed once the user confirms it.
        { participant -> viewModel.mutableState.value = state.copy(state = Confirmation((participant as SharingParticipant).shareId)) },
        {
            viewModel.resetState()
            viewModel.stopSharing((shareState as ShareIdRoute).shareId)
        },
        viewModel::resetState,
        {
            outOfRangePrompt = false
            createCode()
        },
        { outOfRangePrompt = false },
        viewModel::resetState,
        navigation,
        s.of(currentComposer),
        0,
    )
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
