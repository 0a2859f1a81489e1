/*
 * Routes main-screen events to the activity, with one instance per caseId. invoke casts its
 * untyped value to the type that case expects, acts on the activity and returns Unit. The cases
 * cover toolbar actions, bottom-navigation taps, syncing map markers and selecting them, the
 * back-target handling that swaps detail, list, map and settings, the loader, the message bubble
 * popup and styling for the indicator and button. State is shared only through the activity: its
 * view model, layout behaviour and drawer controller, the map, and the popup held in
 * bottomSheetController. A value of the wrong type makes the cast throw ClassCastException.
 */
package app.mainscreen

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.c_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.lifecycleScope

import actions.DetailCallback
import app.dalnora.add.DalnoraToAdd as ItemToAdd
import app.mapping.ModelMapper
import app.analytics.AnalyticsLogger as EventLogging
import bubble.MessageBubbleAction
import app.ui.messagebubble.MessageBubblePopup
import app.dalnora.pairing.DispatchCallable
import callbacks.SuspendCallback
import app.devicedetail.DeviceDetailFragment
import app.ui.func.UnaryFunction
import app.device4.ScreenHelpers
import app.message.IdentifiableMessage as InboxMessage
import app.itemlist.ItemListFragment
import deviceinfo.DeviceStatus
import app.social.LinkOpener
import app.social.ShopSource
import app.social.TransitionType as TransitionAnimation
import app.logging.Logger2 as AppLogger
import app.messagecenter.toDialogContent
import review.InAppReviewTrigger as InAppReviewType
import app.events2.MainSettingsFragment
import app.login.NpsSurveyFragment
import time.Durations
import toolbar.ToolbarAction
import app.dalnora.detail.DalnoraDetailFragment as TrackerDetailFragment

import net.dalnora.app.R

import com.google.android.material.textfield.a_2
import com.google.android.play.core.appupdate.b_2

import kotlinx.coroutines.launch

import net.dalnora.app.ui.mainscreen.DrawerState
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import navigation.NavigationListener
import overlay.FadeOutState as HiddenBackdropState
import overlay.OverlayState as BackdropState
import net.dalnora.app.ui.mainscreen.component.map.MapControlsView
import app.map.cluster.MapViewMarker
import app.map.cluster.MapViewMarkerId
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.app.ui.messagecenter.MessageCenterIntents
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId

// Callbacks of the main screen, selected by caseId.
class MainScreenCallback(val activity: MainScreenActivity, val caseId: Int) :
    UnaryFunction<Any?, Any>, NavigationListener {
    /** The bottom navigation helper hands the chosen tab to case 6 through here. */
    override fun onNavigate(destination: MainNavigationDestination) {
        // The instance's caseId decides what runs, not this method, so the tab-switch logic runs
        // only when the instance was built with caseId 6.
        invoke(destination)
    }

    /**
     * Each branch casts value itself, so the caller must pass exactly the type its case expects: a
     * non-null Boolean for cases 5, 11, 15 and 19, and an Int for any caseId not listed. Branches
     * 0 and 12 can also throw NoWhenBranchMatchedException.
     */
    override fun invoke(value: Any?): Any {
        when (caseId) {
            0 -> {
                val action = value as ToolbarAction
                // Dispatch is by ordinal, so reordering the ToolbarAction constants changes which
                // branch runs. Ordinal 0 logs the referral event and then triggers the state
                // holder, ordinal 1 opens the message center, and any other ordinal throws.
                when (action.ordinal) {
                    0 -> {
                        EventLogging.logEvent(activity.mainEventsLogger.firebaseAnalytics, "main_referral")
                        activity.mainViewModel.stateHolder.trigger()
                    }
                    1 -> {
                        activity.startActivity(MessageCenterIntents.createIntent(activity))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            1 -> {
                // The value is ignored, and permissions are checked again for whichever tab is
                // currently selected.
                activity.checkPermissionsForDestination(activity.bottomNavigation.selectedDestination())
                return Unit
            }
            2 -> {
                val itemInfo = value as DeviceStatus
                // The detail opens for a marker id wrapped around the status id, and the same raw
                // id is then marked selected in the view model with a null second argument.
                activity.openItemDetail(MapViewMarkerId(itemInfo.id))
                activity.mainViewModel.selectItem(itemInfo.id, null)
                return Unit
            }
            3 -> {
                val itemToAdd = value as ItemToAdd
                // The chosen item goes to the add flow inside the intent that ModelMapper builds,
                // passed as localDalnoraToAdd.
                activity.startActivity(ModelMapper.createAddDalnoraIntent(activity, localDalnoraToAdd = itemToAdd))
                return Unit
            }
            4 -> {
                val reviewType = value as InAppReviewType
                // The review request runs as a coroutine in the activity's lifecycleScope, so it
                // is cancelled when that lifecycle is destroyed.
                activity.lifecycleScope.launch(block = SuspendCallback(activity, reviewType, null, 10))
                return Unit
            }
            5 -> {
                val booleanValue = value as Boolean
                if (booleanValue) {
                    // Only true shows the survey, and false does nothing. The dialog is registered
                    // under the tag "NpsSurveyDialogFragment".
                    NpsSurveyFragment().show(activity.supportFragmentManager, "NpsSurveyDialogFragment")
                }
                return Unit
            }
            6 -> {
                val destination = value as MainNavigationDestination
                val drawerState = activity.layoutBehaviour.drawerController.drawerState
                // Tab taps are ignored while the drawer shows either detail state. A tap on the
                // tab that is already selected is ignored as well.
                if (drawerState != DrawerState.DETAIL && drawerState != DrawerState.DETAIL_FIND_HUB) {
                    if (destination != activity.bottomNavigation.selectedDestination()) {
                        when (destination) {
                            MainNavigationDestination.ITEMS -> {
                                activity.mainViewModel.showItems()
                            }
                            MainNavigationDestination.MAP -> {
                                activity.mainViewModel.showMap()
                            }
                            MainNavigationDestination.SETTINGS -> {
                                val viewModel = activity.mainViewModel
                                viewModel.clearSelection()
                                viewModel.pendingSelection = null
                                // Settings clears the current and the pending selection first,
                                // then sets backTarget to SettingsTarget, the same kind of value
                                // that case 12 handles.
                                viewModel.backTarget.value = SettingsTarget
                            }
                            else -> {
                                // Any destination other than ITEMS, MAP and SETTINGS opens the
                                // shop page instead of switching content.
                                LinkOpener.openShopPage(activity, ShopSource.MAIN_BOTTOM_SHOP, TransitionAnimation.SLIDE_UP)
                            }
                        }
                        // Permissions are checked for the tapped destination, including the shop
                        // one, not for the tab that is still selected.
                        activity.checkPermissionsForDestination(destination)
                    }
                }
                return Unit
            }
            7 -> {
                // The result of the back handling is only logged. Case 20 performs the same call
                // without logging.
                val handled = activity.handleBackPressed()
                if (AppLogger.isLoggable(3)) {
                    AppLogger.logWithCaller(3, "Back Navigation Handled Internally: $handled", null)
                }
                return Unit
            }
            8 -> {
                val state = value as BackdropState
                // The call is a no-op when the layout has no backdrop overlay.
                activity.layoutBehaviour.backdropOverlay?.setState(state)
                return Unit
            }
            9 -> {
                val markers = value as List<MapViewMarker>
                val map = activity.map
                // Markers are left untouched until the map is ready, but the pending-marker step
                // at the end of this case runs either way.
                if (map.mapReady) {
                    // While an item is selected, the list is swapped in whole, with no clustering
                    // diff. The selected marker is refreshed only if its id is still in the new
                    // list, and its visibility is checked after the swap.
                    if (map.selectedItemState != null) {
                        val selected = markers.firstOrNull { marker -> marker.id == map.selectedItemState?.id }
                        if (selected != null) {
                            map.selectItem(selected)
                            map.updateMarker(selected)
                        }
                        map.items = markers
                        map.checkSelectedVisibility()
                    } else {
                        // With no selection, the old map.items are diffed against the new list by
                        // id. Missing ids are removed, moved or re-iconed markers are replaced,
                        // and new ids are added. clusterChanged records whether the cluster must
                        // be rebuilt.
                        var clusterChanged: Boolean
                        if (markers.isEmpty()) {
                            // An empty list clears the whole cluster and always counts as a
                            // change.
                            map.clusterManager.clearItems()
                            clusterChanged = true
                        } else {
                            // Example: old ids {1,2,3} and new ids {2,3,4} give removed [1]. Ids 2
                            // and 3 are checked for changes below, and added is [4].
                            val removedMarkers = ArrayList<MapViewMarker>()
                            for (oldMarker in map.items) {
                                if (markers.none { marker -> marker.id == oldMarker.id }) {
                                    removedMarkers.add(oldMarker)
                                }
                            }
                            // The return value of removeItems, not the size of the list, decides
                            // whether a removal counts as a change.
                            if (map.clusterManager.removeItems(removedMarkers)) {
                                if (AppLogger.isLoggable(3)) {
                                    AppLogger.logWithCaller(3, "${removedMarkers.size} markers in cluster removed.", null)
                                }
                                clusterChanged = true
                            } else {
                                clusterChanged = false
                            }

                            // Markers that moved or changed their icon are re-added.
                            for (marker in markers) {
                                // Locations are compared after conversion with toLatLng. A match
                                // swaps the old marker object for the new one inside the cluster.
                                val oldMarker = map.items.firstOrNull { item -> item.id == marker.id }
                                if (oldMarker != null &&
                                    (ScreenHelpers.toLatLng(oldMarker.location) != ScreenHelpers.toLatLng(marker.location) ||
                                        oldMarker.icon != marker.icon)
                                ) {
                                    map.clusterManager.removeItem(oldMarker)
                                    map.clusterManager.addItem(marker)
                                    clusterChanged = true
                                }
                            }

                            // Added markers are computed against map.items, which still holds the
                            // previous list because it is only reassigned further down.
                            val addedMarkers = ArrayList<MapViewMarker>()
                            for (marker in markers) {
                                if (map.items.none { item -> item.id == marker.id }) {
                                    addedMarkers.add(marker)
                                }
                            }
                            if (map.clusterManager.addItems(addedMarkers)) {
                                if (AppLogger.isLoggable(3)) {
                                    AppLogger.logWithCaller(3, "${addedMarkers.size} markers inserted into cluster.", null)
                                }
                                clusterChanged = true
                            }
                        }
                        // map.items is replaced and the cluster recomputed only when something
                        // changed. Otherwise the earlier marker objects stay in map.items.
                        if (clusterChanged) {
                            if (AppLogger.isLoggable(3)) {
                                AppLogger.logWithCaller(3, "Update cluster()", null)
                            }
                            map.items = markers
                            map.clusterManager.cluster()
                        }
                        // The zoom update runs after every diff pass, whether or not the cluster
                        // changed.
                        map.updateZoomAndExtend2()
                    }
                }

                val viewModel = activity.mainViewModel
                // A marker id that waited for the list is resolved through markerTarget and posted
                // once. It is then cleared so that later list updates do not post it again.
                // postValue delivers the value asynchronously on the main thread.
                val pendingMarkerId = viewModel.pendingMarkerId
                if (pendingMarkerId != null) {
                    viewModel.selectedMarker.postValue(viewModel.markerTarget(pendingMarkerId))
                    viewModel.pendingMarkerId = null
                }
                return Unit
            }
            10 -> {
                // A null marker does nothing.
                val marker = value as MapViewMarker?
                if (marker != null) {
                    val layoutBehaviour = activity.layoutBehaviour
                    // The !! assumes that the layout already has a map view, and it throws
                    // otherwise.
                    val mapView = layoutBehaviour.map!!
                    val halfHeight = layoutBehaviour.viewRoot.height / 2
                    val oldPadding = layoutBehaviour.mapPadding
                    // Bottom padding is half the root height minus the header's top offset. For
                    // example, a 2000 px root and a header offset of 600 give 1000 − 600 = 400.
                    // Top padding is kept as it was.
                    val bottomPadding = halfHeight - layoutBehaviour.drawerController.headerView.topOffset
                    val padding = MainLayoutOffsets(oldPadding.mapTopPadding, bottomPadding)
                    // The new padding is stored on the layout behaviour before it is applied to
                    // the map, so both hold the same offsets when the map zooms to the selected
                    // marker.
                    layoutBehaviour.mapPadding = padding
                    mapView.selectItem(marker)
                    mapView.setLayoutOffsets(padding)
                    mapView.zoomToSelected()
                }
                return Unit
            }
            11 -> {
                // The map's empty state shows only while the user has no dalnoras.
                activity.getBinding().noItemsBinding.root.visibility = if (value as Boolean) View.GONE else View.VISIBLE
                val receivers = activity.bluetoothStateReceiverHolder
                if (value as Boolean) {
                    // When the user has items, the receivers start. Otherwise they are torn down
                    // below.
                    receivers.start()
                } else {
                    val bluetoothReceiver = receivers.bluetoothStateReceiver
                    // The isRegistered flag stops a second unregister, because Android's
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered. Resetting the flag to false keeps it matching the real
                    // state.
                    if (bluetoothReceiver.isRegistered) {
                        b_2.p0("BluetoothStateReceiver -> this")
                        bluetoothReceiver.context.unregisterReceiver(bluetoothReceiver)
                        bluetoothReceiver.isRegistered = false
                    }
                    receivers.locationStateMonitor.unregister()
                }
                // Permissions for the current tab are checked again after the receivers change.
                activity.checkPermissionsForDestination(activity.bottomNavigation.selectedDestination())
                return Unit
            }
            12 -> {
                val target = value as BackTarget
                // Despite its name, isItemDetail is true for BackTargetHome. For that target the
                // detail is first hidden and then shown through showDetail below, while other
                // targets restore visibility and expansion from the view model.
                val isItemDetail = target is BackTargetHome
                if (isItemDetail) {
                    activity.layoutBehaviour.setDetailVisible(false, false)
                } else {
                    activity.layoutBehaviour.setDetailVisible(
                        activity.mainViewModel.isDetailOpen(),
                        activity.mainViewModel.detailExpanded
                    )
                }
                if (isItemDetail) {
                    // For BackTargetHome, the popup is dismissed and settings are closed if that
                    // tab is selected. A detail fragment is then chosen by the type of the id.
                    activity.bottomSheetController?.dismiss()
                    val detailTarget = target as BackTargetHome
                    val itemId = detailTarget.itemId
                    val startedFrom = detailTarget.startedFrom
                    if (activity.bottomNavigation.selectedDestination() == MainNavigationDestination.SETTINGS) {
                        activity.closeMainSettingsFragment()
                    }
                    val fragment = when (itemId) {
                        is DalnoraId -> {
                            // A null startedFrom defaults to FROM_MAIN_SCREEN, but only in the
                            // fragment arguments.
                            val from = startedFrom ?: StartedFrom.FROM_MAIN_SCREEN
                            TrackerDetailFragment().apply {
                                arguments = b_2.q(
                                    Pair("arg_dalnora_id", itemId),
                                    Pair("arg_started_from", from)
                                )
                            }
                        }
                        is DeviceId -> {
                            DeviceDetailFragment().apply {
                                arguments = b_2.q(Pair("arg_device_id", itemId))
                            }
                        }
                        else -> {
                            // Ids that are neither DalnoraId nor DeviceId throw instead of showing
                            // an empty detail.
                            throw IllegalArgumentException("Unknown item id type $itemId")
                        }
                    }
                    // c_2 receives startedFrom as given, which may be null, while the fragment
                    // argument holds the defaulted value. The second argument to showDetail is
                    // false here and true in the BackTargetWrapper branch.
                    activity.layoutBehaviour.showDetail(
                        c_2(fragment, itemId, activity, startedFrom, 6),
                        false
                    )
                } else if (target == ItemsTarget) {
                    // ItemsTarget closes settings and selects the ITEMS tab before it looks at the
                    // drawer.
                    activity.closeMainSettingsFragment()
                    activity.bottomNavigation.selectDestination(MainNavigationDestination.ITEMS)
                    val drawerState = activity.layoutBehaviour.drawerController.drawerState
                    when (drawerState) {
                        DrawerState.DETAIL,
                        DrawerState.DETAIL_FIND_HUB -> {
                            // The backdrop fades only when leaving DETAIL, not DETAIL_FIND_HUB.
                            // The drawer's hide then receives a callable built over the layout
                            // behaviour, chained to one built over MainScreenActions(activity, 2)
                            // and the activity.
                            val wasDetail = drawerState == DrawerState.DETAIL
                            val authCallback = MainScreenActions(activity, 2)
                            val layoutBehaviour = activity.layoutBehaviour
                            val afterCollapse = DispatchCallable(11, authCallback, activity)
                            if (wasDetail) {
                                layoutBehaviour.backdropOverlay?.setState(HiddenBackdropState)
                            }
                            layoutBehaviour.drawerController.hide(DispatchCallable(12, layoutBehaviour, afterCollapse))
                        }
                        else -> {
                            // When commitFragment returns true, the drawer switches to LIST.
                            // Otherwise the view model's showItems is called instead.
                            if (MainScreenActivity.commitFragment(activity, ItemListFragment(), null)) {
                                activity.layoutBehaviour.drawerController.setState(DrawerState.LIST)
                            } else {
                                activity.mainViewModel.showItems()
                            }
                        }
                    }
                } else if (target == MapTarget) {
                    // MapTarget closes settings. Unlike the items path, it fades the backdrop from
                    // both detail states, and it sets the drawer to NONE when no detail is shown.
                    activity.closeMainSettingsFragment()
                    val drawerState = activity.layoutBehaviour.drawerController.drawerState
                    when (drawerState) {
                        DrawerState.DETAIL,
                        DrawerState.DETAIL_FIND_HUB -> {
                            val layoutBehaviour = activity.layoutBehaviour
                            val afterCollapse = DispatchCallable(11, null, activity)
                            layoutBehaviour.backdropOverlay?.setState(HiddenBackdropState)
                            layoutBehaviour.drawerController.hide(DispatchCallable(12, layoutBehaviour, afterCollapse))
                        }
                        else -> {
                            activity.layoutBehaviour.drawerController.setState(DrawerState.NONE)
                        }
                    }
                    val map = activity.map
                    // Once the map is ready, the cluster view is hidden and the last non-empty
                    // marker list is set on markerUpdates again. The MAP tab is selected only
                    // after this.
                    if (map.mapReady) {
                        map.hideClusterView()
                        val viewModel = activity.mainViewModel
                        if (!viewModel.lastMarkers.isEmpty()) {
                            viewModel.markerUpdates.value = viewModel.lastMarkers
                        }
                    }
                    activity.bottomNavigation.selectDestination(MainNavigationDestination.MAP)
                } else if (target == SettingsTarget) {
                    // SettingsTarget dismisses the popup, hides any detail drawer and the cluster
                    // view, and selects the SETTINGS tab.
                    activity.bottomSheetController?.dismiss()
                    val drawerState = activity.layoutBehaviour.drawerController.drawerState
                    when (drawerState) {
                        DrawerState.DETAIL,
                        DrawerState.DETAIL_FIND_HUB -> {
                            val layoutBehaviour = activity.layoutBehaviour
                            val afterCollapse = DispatchCallable(11, null, activity)
                            layoutBehaviour.backdropOverlay?.setState(HiddenBackdropState)
                            layoutBehaviour.drawerController.hide(DispatchCallable(12, layoutBehaviour, afterCollapse))
                        }
                        else -> {}
                    }
                    activity.map.hideClusterView()
                    activity.bottomNavigation.selectDestination(MainNavigationDestination.SETTINGS)

                    val mainSettingsFragment =
                        activity.supportFragmentManager.findFragmentByTag("MainSettingsFragment")
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    // The fragment found under the "MainSettingsFragment" tag is shown again. A
                    // new one is added under that same tag, with slide animations, only when none
                    // exists, so repeated visits do not stack instances.
                    if (mainSettingsFragment == null) {
                        transaction.setCustomAnimations(
                            R.anim.slide_up_window_enter_from_bottom_navigation,
                            R.anim.slide_up_window_exit
                        )
                        transaction.add(R.id.main_container, MainSettingsFragment(), "MainSettingsFragment")
                    } else {
                        transaction.show(mainSettingsFragment)
                    }
                    transaction.commit()
                    // bringToFront moves the bottom navigation view to the front of its parent's
                    // drawing order after the transaction is committed.
                    activity.getBinding().bottomNavView.bringToFront()
                } else {
                    // Any BackTarget that matches none of the branches above and is not a
                    // BackTargetWrapper throws.
                    if (target !is BackTargetWrapper) {
                        throw NoWhenBranchMatchedException()
                    }
                    activity.bottomSheetController?.dismiss()
                    val dalnoraId = target.dalnoraId
                    val startedFrom = target.startedFrom
                    if (activity.bottomNavigation.selectedDestination() == MainNavigationDestination.SETTINGS) {
                        activity.closeMainSettingsFragment()
                    }
                    // A wrapper target opens its detail through DetailCallback, with the dalnora
                    // id and startedFrom taken from the target.
                    activity.layoutBehaviour.showDetail(
                        DetailCallback(dalnoraId, startedFrom, activity, 25),
                        true
                    )
                }

                // The !! assumes that the callback exists.
                val backCallback = activity.activityResultLauncher!!
                // Back handling stays enabled for every target except ItemsTarget. On the items
                // list it is switched off.
                val enabled = if (target == ItemsTarget) {
                    false
                } else {
                    if (!isItemDetail && target !is BackTargetWrapper && target != MapTarget && target != SettingsTarget) {
                        throw NoWhenBranchMatchedException()
                    }
                    true
                }
                backCallback.isEnabled = enabled
                return Unit
            }
            13 -> {
                val loadingText = value as String?
                if (loadingText == null) {
                    // A null text hides the loader. Any non-null text, even an empty one, shows
                    // the loader with that text.
                    activity.getBinding().fullScreenLoader.hide()
                } else {
                    val loader = activity.getBinding().fullScreenLoader
                    loader.setLoadingText(loadingText)
                    loader.show()
                }
                return Unit
            }
            14 -> {
                val message = value as InboxMessage
                // Both let blocks do nothing when no popup exists. The title goes into secondText
                // and the description into firstText.
                activity.bottomSheetController?.let { popup ->
                    val texts = message.toDialogContent(popup.activity)
                    val binding = popup.binding
                    binding.secondText.setText(texts.title)
                    binding.firstText.setText(texts.description)
                    binding.iconView.setImageResource(j1_2.x(message))
                    popup.popupWindow.contentView.setOnClickListener(a_2(popup, 7))
                }
                // The popup's y position is retryCount plus the truncated margin, the same sum the
                // default branch uses to reposition it.
                activity.bottomSheetController?.let { popup ->
                    popup.popupWindow.showAtLocation(
                        popup.rootView,
                        48,
                        0,
                        popup.retryCount + popup.margin.toInt()
                    )
                    val handler = popup.handler
                    // The popup dismisses itself after AUTO_DISMISS_DELAY, converted to
                    // milliseconds.
                    val delay = Durations.toMillis(MessageBubblePopup.AUTO_DISMISS_DELAY)
                    handler.postDelayed({ popup.dismiss() }, delay)
                }
                // A fresh caseId-18 callback becomes the action listener, so a bubble action opens
                // the message center.
                activity.bottomSheetController?.actionListener = MainScreenCallback(activity, 18)
                return Unit
            }
            15 -> {
                if (value as Boolean) {
                    // True makes the indicator visible if it was GONE and restarts the pulse
                    // animation on every call. False hides it. The !! throws if the toolbar has no
                    // messageIndicator view.
                    val indicator = activity.mainToolbar.e.root.findViewById<View>(R.id.messageIndicator)!!
                    if (indicator.visibility == View.GONE) {
                        indicator.visibility = View.VISIBLE
                    }
                    indicator.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.message_indicator_pulse))
                } else {
                    val indicator = activity.mainToolbar.e.root.findViewById<View>(R.id.messageIndicator)!!
                    indicator.visibility = View.GONE
                }
                return Unit
            }
            16 -> {
                val url = value as String?
                if (!(url == null || url.isEmpty())) {
                    LinkOpener.openCustomTab(activity, url, TransitionAnimation.SLIDE_UP)
                }
                return Unit
            }
            17 -> {
                val markerId = value as MapViewMarkerId
                // Only the DETAIL state blocks this. Unlike case 6, DETAIL_FIND_HUB does not stop
                // the detail from opening.
                if (activity.layoutBehaviour.drawerController.drawerState != DrawerState.DETAIL) {
                    activity.openItemDetail(markerId)
                    activity.mainViewModel.selectItem(markerId.itemId, null)
                }
                return Unit
            }
            18 -> {
                val action = value as MessageBubbleAction
                when (action) {
                    // MESSAGE_BUBBLE opens the same message-center intent as toolbar ordinal 1.
                    MessageBubbleAction.MESSAGE_BUBBLE -> {
                        activity.startActivity(MessageCenterIntents.createIntent(activity))
                    }
                }
                return Unit
            }
            19 -> {
                val booleanValue = value as Boolean
                // The delegate must be a MapControlsView, or the cast throws. True tints the
                // zoom-and-extend button with the active color, and false removes the tint.
                val view = activity.mapControlsBehaviour.delegate as MapControlsView
                val binding = view.binding
                if (booleanValue) {
                    (binding.buttonMapZoomAndExtend as ImageButton)
                        .setColorFilter(view.context.getColor(R.color.map_control_zoom_and_extend_active))
                } else {
                    (binding.buttonMapZoomAndExtend as ImageButton).clearColorFilter()
                }
                return Unit
            }
            20 -> {
                // Runs the activity's back handling and discards its result.
                activity.handleBackPressed()
                return Unit
            }
            else -> {
                // Any caseId that is not listed lands here, and the Int value is the popup's new
                // vertical offset, stored in retryCount.
                val offset = value as Int
                val popup = activity.bottomSheetController
                // The popup moves only when the offset differs from the stored one. For example,
                // offset 120 with margin 16.0 gives y = 136, and a repeated 120 is skipped.
                if (popup != null && popup.retryCount != offset) {
                    popup.retryCount = offset
                    val y = offset + popup.margin.toInt()
                    // PopupWindow.update treats a width and height of -1 as unchanged, so only the
                    // position moves.
                    popup.popupWindow.update(0, y, -1, -1)
                }
                return Unit
            }
        }
    }
}
