/*
 * Shows the item detail screen and stores or looks up a SavedStateOwner through a view tag.
 * ItemDetailScreen gets a DetailFindHubViewModel scoped to the current ViewModelStoreOwner and
 * collects its view state. It turns the error, open-in-Find-Hub and open-submenu states into
 * launched effects, the last two of which report back to the view model. findSavedStateOwner
 * climbs the view hierarchy looking for the tag that setSavedStateOwner writes.
 */
package app.savedstate3

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bridge.DispatchAction
import app.dalnora.detail2.DetailFindHubViewModel
import app.dalnora.detail2.ErrorDetailState
import app.dalnora.detail2.Idle
import ble.commands.ComponentProvider
import net.dalnora.app.R
import com.bumptech.glide.s
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.location.b_2
import compose.collectState
import item.TrackerItem

@Composable
fun ItemDetailScreen(
    trackerItem: TrackerItem,
    dispatchAction: DispatchAction,
    componentProvider: ComponentProvider,
) {
    // Composing outside any ViewModelStoreOwner fails at once with this message, because the view
    // model cannot be scoped without one.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val factory = b_2.T(viewModelStoreOwner)
    // Owners that supply default creation extras pass them to the view model; any other owner gets
    // empty extras.
    val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val viewModel = viewModel(
        DetailFindHubViewModel::class,
        viewModelStoreOwner,
        factory = factory,
        extras = extras,
    )
    val state by viewModel.viewState.collectState()

    if (state.errorState is ErrorDetailState) {
        // Show error when this state is set
        val currentComponentProvider = rememberUpdatedState(componentProvider)
        // Keyed on true, the effect runs once while this branch stays in composition.
        // rememberUpdatedState lets it use the latest componentProvider even if a recomposition
        // passes a new one.
        LaunchedEffect(true) {
            currentComponentProvider.value.showError()
        }
    }

    val openSubmenu = state.openSubmenu
    // Opening in Find Hub takes precedence: when both it and a submenu are set, only this branch
    // runs. It does nothing unless itemData is Idle and carries a fastPairAccountKey.
    if (state.openInFindHubApp) {
        // Open the item in the Find Hub app when this state is set
        val fastPairAccountKey = (state.itemData as? Idle)?.fastPairAccountKey
        if (fastPairAccountKey != null) {
            val currentTrackerItem = rememberUpdatedState(trackerItem)
            LaunchedEffect(true) {
                currentTrackerItem.value.openInFindHubApp(fastPairAccountKey)
                viewModel.onOpenedInFindHubApp()
            }
        }
    } else if (openSubmenu != null) {
        // Open submenu when this state is set
        val currentDispatchAction = rememberUpdatedState(dispatchAction)
        LaunchedEffect(true) {
            currentDispatchAction.value.openSubmenu(openSubmenu)
            viewModel.onSubmenuOpened()
        }
    }

    z3_2.m(
        state,
        componentProvider,
        viewModel::onOutOfRangeAlertsSettingsClick,
        viewModel::onEvroTraClick,
        viewModel::onChangeRingtoneClick,
        viewModel::onRingLedClick,
        viewModel::onFindHubAppClick,
        viewModel::onTakeSelfieClick,
        viewModel::onGetAFreeDalnoraClick,
        viewModel::onDalnoraSettingsClick,
        viewModel::onHelpClick,
        viewModel::onBatteryTutorialClick,
        viewModel::onFirmwareUpdateClick,
        viewModel::onDalnoraUnusableClick,
        viewModel::onErrorShown,
    )
}

fun View.findSavedStateOwner(): SavedStateOwner? {
    var currentView: View? = this
    while (currentView != null) {
        val savedStateOwner = currentView.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
        if (savedStateOwner != null) {
            return savedStateOwner
        }

        // The walk goes on only while the value of s() is a View; any other value ends it, and the
        // function returns null.
        currentView = when (val parent = currentView.s()) {
            is View -> parent
            else -> null
        }
    }
    return null
}

/**
 * Passing null clears the tag, so findSavedStateOwner then skips this view and goes on to its
 * ancestors.
 */
fun View.setSavedStateOwner(owner: SavedStateOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
