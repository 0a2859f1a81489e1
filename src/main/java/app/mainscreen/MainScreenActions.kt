package app.mainscreen

import android.view.View
import app.itemlist.ItemListFragment
import app.ui.func.ThunkFunction
import mapstate.MapReadyCallback
import net.dalnora.app.ui.mainscreen.DrawerState
import net.dalnora.app.ui.mainscreen.MainScreenActivity

/**
 * Actions of MainScreenActivity selected by kind: 0 and 1 close the permission alert banner
 * (0: no permission issue is left, 1: there are no items to alert about), 2 shows the items list in
 * the drawer once a detail has collapsed (MainScreenCallback case 12), 3 is the map's ready
 * callback.
 */
class MainScreenActions(
    val activity: MainScreenActivity,
    val kind: Int,
) : ThunkFunction<Unit>, MapReadyCallback {

    override fun invoke() {
        when (kind) {
            0, 1 -> {
                activity.mainViewModel.bannerState = null
                activity.getBinding().bannerOverlay.container.visibility = View.GONE
            }
            2 -> {
                // As case 12 does for ItemsTarget: a failed commit asks the view model for the
                // items instead of moving the drawer.
                if (MainScreenActivity.commitFragment(activity, ItemListFragment(), null)) {
                    activity.layoutBehaviour.drawerController.setState(DrawerState.LIST)
                } else {
                    activity.mainViewModel.showItems()
                }
            }
            else -> onReady()
        }
    }

    /**
     * The map is usable now: my-location is enabled, the padding is applied and the last markers
     * are published again, so a selection kept while the map was loading is shown.
     */
    override fun onReady() {
        activity.enableMyCurrentLocationOnMap(true)
        activity.layoutBehaviour.applyMapPadding()
        val viewModel = activity.mainViewModel
        viewModel.markerUpdates.value = viewModel.lastMarkers
    }
}
