/*
 * Builds the main screen's view binding by hand and also hands out the activity's view-model
 * objects, all through one no-argument function whose branch is fixed by the id given at
 * construction. Branch 0 inflates the screen layout and resolves every required view by id,
 * scoping each lookup to the include it lives in. It groups each include's views into their own
 * binding object and wraps them all in one MainScreenBinding. The other branches read straight
 * through to the activity and hold no state of their own. Results come back as Any, so callers
 * must cast them to the type of the branch they asked for.
 */
package app.mainscreen

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import net.dalnora.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.binding.ClusterItemBinding
import app.binding.DetailListBinding
import databinding.FrameInfoBinding
import databinding.LinearContainerBinding
import databinding.MainScreenBinding
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.FullScreenLoaderView
import net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView
import net.dalnora.app.ui.customviews.OverlayUnderStatusBarView
import net.dalnora.app.ui.mainscreen.DetailBackdropOverlayView
import net.dalnora.app.ui.mainscreen.DrawerHeaderView
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView
import net.dalnora.app.ui.mainscreen.component.map.MapControlsView

/**
 * Lazy producers of [MainScreenActivity], selected by [lambdaId]: the screen's view binding,
 * and the view model provider factory, store and creation extras of its two view models.
 */
class MainScreenBindingFactory(
    private val activity: MainScreenActivity,
    private val lambdaId: Int,
) : () -> Any {

    /**
     * Nothing is cached: every call re-runs its branch, so for id 0 each call inflates and returns
     * a fresh view tree, and a caller that wants a single binding must keep the first result.
     */
    override fun invoke(): Any {
        // Ids 1 to 3 and 4 onward map to the same three getters in the same order, so both view
        // models receive the very same factory, store and extras objects; any id outside 0 to 5,
        // negative ones included, falls to the creation-extras branch.
        when (lambdaId) {
            0 -> {
                // A null parent with attachToRoot false leaves the tree detached for the activity
                // to set as content later; with no parent, layout_ attributes on the layout's root
                // element are not turned into layout params here.
                val rootView = activity.layoutInflater.inflate(R.layout.activity_main_screen, null, false)
                val viewId = R.id.bottom_nav_view
                // findChildViewById searches only the descendants of the view it is given, never
                // that view itself, and yields null both when no descendant has the id and when
                // the view is not a ViewGroup; the check below turns either case into an
                // exception.
                val bottomNavView = ViewBindings.findChildViewById<BottomNavigationView>(rootView, viewId)
                if (bottomNavView == null) {
                    // getResourceName gives the full package:type/name form, so the message names
                    // the exact missing entry; lookups run in source order, so the first absent
                    // view aborts the whole branch and nothing is returned.
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId))
                }
                val viewId2 = R.id.drawerBackdropDetailsOverlay
                val drawerBackdropDetailsOverlay = ViewBindings.findChildViewById<DetailBackdropOverlayView>(rootView, viewId2)
                if (drawerBackdropDetailsOverlay == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId2))
                }
                val viewId3 = R.id.drawerBackdropListOverlay
                val drawerBackdropListOverlay = ViewBindings.findChildViewById<View>(rootView, viewId3)
                if (drawerBackdropListOverlay == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId3))
                }
                val viewId4 = R.id.fullScreenLoader
                val fullScreenLoader = ViewBindings.findChildViewById<FullScreenLoaderView>(rootView, viewId4)
                if (fullScreenLoader == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId4))
                }
                val viewId5 = R.id.layoutAppBarMainScreen
                val layoutAppBarMainScreen = ViewBindings.findChildViewById<View>(rootView, viewId5)
                if (layoutAppBarMainScreen == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId5))
                }
                val viewId6 = R.id.layoutAlertBubble
                // From here, lookups are scoped to the app bar include rather than the root, so an
                // id repeated in another include cannot resolve to the wrong copy.
                val layoutAlertBubble = ViewBindings.findChildViewById<View>(layoutAppBarMainScreen, viewId6)
                if (layoutAlertBubble == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutAppBarMainScreen.resources.getResourceName(viewId6))
                }
                val viewId7 = R.id.alertBubbleView
                val alertBubbleView = ViewBindings.findChildViewById<LinearLayout>(layoutAlertBubble, viewId7)
                if (alertBubbleView == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutAlertBubble.resources.getResourceName(viewId7))
                }
                val viewId8 = R.id.message
                val message = ViewBindings.findChildViewById<TextView>(layoutAlertBubble, viewId8)
                if (message == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutAlertBubble.resources.getResourceName(viewId8))
                }
                // If the alert bubble include's root element is not a FrameLayout, this cast
                // throws ClassCastException rather than the NullPointerException used for missing
                // ids.
                val detailListBinding = DetailListBinding(0, message, layoutAlertBubble as FrameLayout)
                val viewId9 = R.id.layoutToolbar
                val layoutToolbar = ViewBindings.findChildViewById<View>(layoutAppBarMainScreen, viewId9)
                if (layoutToolbar == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutAppBarMainScreen.resources.getResourceName(viewId9))
                }
                val viewId10 = R.id.logo
                val logo = ViewBindings.findChildViewById<ImageView>(layoutToolbar, viewId10)
                if (logo == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutToolbar.resources.getResourceName(viewId10))
                }
                val viewId11 = R.id.messageCenter
                val messageCenter = ViewBindings.findChildViewById<ImageButton>(layoutToolbar, viewId11)
                if (messageCenter == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutToolbar.resources.getResourceName(viewId11))
                }
                val viewId12 = R.id.messageIndicator
                val messageIndicator = ViewBindings.findChildViewById<View>(layoutToolbar, viewId12)
                if (messageIndicator == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutToolbar.resources.getResourceName(viewId12))
                }
                val viewId13 = R.id.referral
                val referral = ViewBindings.findChildViewById<ImageButton>(layoutToolbar, viewId13)
                if (referral == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutToolbar.resources.getResourceName(viewId13))
                }
                // The toolbar include's root must itself be the custom toolbar type, and the cast
                // runs only after all four of its child lookups have succeeded.
                val dalnoraToolbar = layoutToolbar as DalnoraToolbar
                // The same toolbar instance fills both the first and the last argument.
                val clusterItemBinding = ClusterItemBinding(dalnoraToolbar, messageCenter, messageIndicator, referral, dalnoraToolbar)
                val viewInclude: View = layoutAppBarMainScreen
                // Nested bindings are assembled bottom-up: the alert bubble and toolbar bindings
                // first, then the app bar binding that holds both; the drawer and the two info
                // overlays follow the same pattern before the root binding is built.
                val appBarBinding = LinearContainerBinding(viewInclude as LinearLayout, detailListBinding, clusterItemBinding, 2)
                val viewId14 = R.id.layout_drawer
                val layout_drawer = ViewBindings.findChildViewById<View>(rootView, viewId14)
                if (layout_drawer == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId14))
                }
                // The drawer include is cast before its children are searched, so a root of the
                // wrong type fails here even when every child id exists.
                val linearLayout = layout_drawer as LinearLayout
                val viewId15 = R.id.drawer_container
                val drawerContainer = ViewBindings.findChildViewById<FragmentContainerView>(linearLayout, viewId15)
                if (drawerContainer == null) {
                    throw NullPointerException("Missing required view with ID: " + linearLayout.resources.getResourceName(viewId15))
                }
                val viewId16 = R.id.drawerHeader
                val drawerHeader = ViewBindings.findChildViewById<DrawerHeaderView>(linearLayout, viewId16)
                if (drawerHeader == null) {
                    throw NullPointerException("Missing required view with ID: " + linearLayout.resources.getResourceName(viewId16))
                }
                // The drawer LinearLayout fills both of the first two arguments, next to the
                // header view.
                val drawerBinding = LinearContainerBinding(linearLayout, linearLayout, drawerHeader, 3)
                val viewId17 = R.id.layoutFindHubItemsInfoOnMap
                val layoutFindHubItemsInfoOnMap = ViewBindings.findChildViewById<View>(rootView, viewId17)
                if (layoutFindHubItemsInfoOnMap == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId17))
                }
                val viewId18 = R.id.closeButton
                // R.id.summary, R.id.title and R.id.warningIcon occur in both this include and the
                // no-items include; scoping each lookup to its own include root keeps the two sets
                // apart, whereas a search from rootView would return whichever copy comes first in
                // tree order.
                val closeButton = ViewBindings.findChildViewById<ImageButton>(layoutFindHubItemsInfoOnMap, viewId18)
                if (closeButton == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutFindHubItemsInfoOnMap.resources.getResourceName(viewId18))
                }
                val viewId19 = R.id.openFindHubApp
                val openFindHubApp = ViewBindings.findChildViewById<Button>(layoutFindHubItemsInfoOnMap, viewId19)
                if (openFindHubApp == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutFindHubItemsInfoOnMap.resources.getResourceName(viewId19))
                }
                val viewId20 = R.id.summary
                val summary = ViewBindings.findChildViewById<TextView>(layoutFindHubItemsInfoOnMap, viewId20)
                if (summary == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutFindHubItemsInfoOnMap.resources.getResourceName(viewId20))
                }
                val viewId21 = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(layoutFindHubItemsInfoOnMap, viewId21)
                if (title == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutFindHubItemsInfoOnMap.resources.getResourceName(viewId21))
                }
                val viewId22 = R.id.topContent
                val topContent = ViewBindings.findChildViewById<LinearLayout>(layoutFindHubItemsInfoOnMap, viewId22)
                if (topContent == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutFindHubItemsInfoOnMap.resources.getResourceName(viewId22))
                }
                val viewId23 = R.id.warningIcon
                val warningIcon = ViewBindings.findChildViewById<ImageView>(layoutFindHubItemsInfoOnMap, viewId23)
                if (warningIcon == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutFindHubItemsInfoOnMap.resources.getResourceName(viewId23))
                }
                // This cast, like the others on include roots, fails with ClassCastException if
                // the include's root element has a different type.
                val findHubInfoBinding = FrameInfoBinding(layoutFindHubItemsInfoOnMap as FrameLayout, closeButton, openFindHubApp, summary, 4)
                val viewId24 = R.id.layoutNoItemsOnMap
                val layoutNoItemsOnMap = ViewBindings.findChildViewById<View>(rootView, viewId24)
                if (layoutNoItemsOnMap == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId24))
                }
                val viewId25 = R.id.addNewDalnora
                val addNewDalnora = ViewBindings.findChildViewById<Button>(layoutNoItemsOnMap, viewId25)
                if (addNewDalnora == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutNoItemsOnMap.resources.getResourceName(viewId25))
                }
                val viewId26 = R.id.summary
                val summary2 = ViewBindings.findChildViewById<TextView>(layoutNoItemsOnMap, viewId26)
                if (summary2 == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutNoItemsOnMap.resources.getResourceName(viewId26))
                }
                val viewId27 = R.id.title
                val title2 = ViewBindings.findChildViewById<TextView>(layoutNoItemsOnMap, viewId27)
                if (title2 == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutNoItemsOnMap.resources.getResourceName(viewId27))
                }
                val viewId28 = R.id.warningIcon
                val warningIcon2 = ViewBindings.findChildViewById<ImageView>(layoutNoItemsOnMap, viewId28)
                if (warningIcon2 == null) {
                    throw NullPointerException("Missing required view with ID: " + layoutNoItemsOnMap.resources.getResourceName(viewId28))
                }
                // This reuses the binding class built for the alert bubble, with the button in the
                // slot where the alert bubble had its message text.
                val noItemsBinding = DetailListBinding(1, addNewDalnora, layoutNoItemsOnMap as FrameLayout)
                val viewId29 = R.id.main_container
                val main_container = ViewBindings.findChildViewById<FragmentContainerView>(rootView, viewId29)
                if (main_container == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId29))
                }
                val viewId30 = R.id.map
                // The main and map fragment containers are both searched from rootView, so if
                // either id also appeared inside an include, the first match in tree order would
                // be returned.
                val mapContainer = ViewBindings.findChildViewById<FragmentContainerView>(rootView, viewId30)
                if (mapContainer == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId30))
                }
                val viewId31 = R.id.mapControlsView
                val mapControlsView = ViewBindings.findChildViewById<MapControlsView>(rootView, viewId31)
                if (mapControlsView == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId31))
                }
                val viewId32 = R.id.mapRadiusView
                val mapRadiusView = ViewBindings.findChildViewById<MapClusterCircleItemsView>(rootView, viewId32)
                if (mapRadiusView == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId32))
                }
                val viewId33 = R.id.overlayUnderNavigationBar
                val overlayUnderNavBar = ViewBindings.findChildViewById<OverlayUnderNavigationBarView>(rootView, viewId33)
                if (overlayUnderNavBar == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId33))
                }
                val viewId34 = R.id.overlayUnderStatusBar
                val overlayUnderStatusBar = ViewBindings.findChildViewById<OverlayUnderStatusBarView>(rootView, viewId34)
                if (overlayUnderStatusBar == null) {
                    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(viewId34))
                }
                val viewInclude2: View = rootView
                // The root is cast only after every child lookup has succeeded; the argument order
                // must match the MainScreenBinding constructor exactly, because several parameters
                // share a type, such as the two FragmentContainerView containers, and swapping
                // them would still compile.
                return MainScreenBinding(viewInclude2 as FrameLayout, bottomNavView, drawerBackdropDetailsOverlay, drawerBackdropListOverlay, fullScreenLoader, appBarBinding, drawerBinding, findHubInfoBinding, noItemsBinding, main_container, mapContainer, mapControlsView, mapRadiusView, overlayUnderNavBar, overlayUnderStatusBar)
            }
            // Each getter is read on the activity at call time, so the result reflects the
            // activity's state when the branch runs, not when this object was built.
            1 -> return activity.defaultViewModelProviderFactory
            // In androidx ComponentActivity, reading the view model store before the activity is
            // attached to its application throws IllegalStateException, so these branches depend
            // on being invoked from onCreate onward.
            2 -> return activity.viewModelStore
            // The default creation extras carry, among other entries, the launching intent's
            // extras as default arguments for view models that read a SavedStateHandle.
            3 -> return activity.defaultViewModelCreationExtras
            // Branches 4, 5 and else return the same objects as 1 to 3, so a view model created
            // through either set goes into the one store the activity owns and lives until that
            // store is cleared.
            4 -> return activity.defaultViewModelProviderFactory
            5 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
