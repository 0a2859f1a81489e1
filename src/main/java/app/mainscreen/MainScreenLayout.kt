/*
 * Coordinates the main screen's map padding, bottom sheet, list view, detail action bar and
 * backdrop overlay from the drawer's current state. Construction measures the root, seeds the map
 * padding from the toolbar and bottom-navigation heights, and routes drawer offset, header alpha
 * and toolbar layout callbacks back into this class. showDetail, handleBackPress and dismissList
 * move the drawer between states, and the first two then call updateSheetOffset to set the sheet's
 * expanded offset. applyMapPadding recomputes the padding and pushes it to the map only when it
 * has changed. listView and backdropOverlay are assigned from outside and may stay null, in which
 * case the list and overlay steps are skipped.
 */
package app.mainscreen

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.recyclerview.widget.r1_2

import net.dalnora.app.R

import com.google.android.material.bottomnavigation.BottomNavigationView

import databinding.DetailActionsBinding
import databinding.SearchHeaderBinding
import databinding.ToolbarBinding
import app.mainscreen.drawer.DrawerSheetController as DrawerController
import app.map.cluster.ClusterMapController as MapController
import app.map.cluster.ClientCallbacks as MapControlsBehaviour
import overlay.DefaultOverlayState as BackdropShown
import overlay.DetailOverlayState as BackdropDimmed
import overlay.FadeOutState as BackdropHidden
import units.DisplayUnits
import layout.DispatchHandler as BottomNavigationController

import net.dalnora.app.ui.mainscreen.DetailBackdropOverlayView
import net.dalnora.app.ui.mainscreen.DrawerState
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.component.map.MapControlsView

import search.SearchController

/**
 * Keeps map padding, drawer sheet offset, list and backdrop in step with drawerController.drawerState.
 * When map is null, padding is never pushed.
 */
class MainScreenLayout(
    activity: MainScreenActivity,
    val viewRoot: FrameLayout,
    val mainToolbar: r1_2,
    val bottomNavigation: BottomNavigationController,
    val drawerController: DrawerController,
    val map: MapController?,
    val mapControlsBehaviour: MapControlsBehaviour,
    val backdropContainer: View,
    val detailLayout: DetailActionsBinding
) {

    /**
     * Last padding sent to the map, as top then bottom. applyMapPadding compares new values
     * against it, so equal padding is not sent again. It starts at zero and is replaced in init.
     */
    var mapPadding: MainLayoutOffsets = MainLayoutOffsets(0, 0)
    /**
     * bottomPadding and topPadding are both added to the search header height in updateSheetOffset
     * for DETAIL. Being lazy, their dpToPx conversion runs on first read.
     */
    val bottomPadding by lazy { DisplayUnits.dpToPx(5) }
    val topPadding by lazy { DisplayUnits.dpToPx(6) }

    /**
     * Assigned from outside. setListAlpha and setListHeight leave the list alone while it is null.
     */
    var listView: View? = null
    /**
     * Assigned from outside. Every overlay call here uses ?., so while it is null, backdrop
     * changes are skipped.
     */
    var backdropOverlay: DetailBackdropOverlayView? = null

    /**
     * Subtracted from the search header height or top in updateSheetOffset, and used as the lowest
     * y in animateMapControls. It starts at 0, and nothing in this class writes it.
     */
    var toolbarOffset = 0

    init {
        // Measures the root with UNSPECIFIED specs during construction, before any layout pass has
        // run.
        viewRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ))
        // Each layout change of the toolbar container re-applies the map padding, with the
        // toolbar's current f() value as the top.
        val onToolbarLayout: (Int) -> Unit = { top -> applyMapPadding(paddingTop = top) }
        ((mainToolbar.e as ToolbarBinding).toolbarContainer as LinearLayout).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onToolbarLayout(mainToolbar.f())
        }

        val toolbarHeight = mainToolbar.f()
        val bottomNavigationView: View = bottomNavigation.primary as BottomNavigationView
        var bottomNavigationHeight = bottomNavigationView.height
        // Not laid out yet, so measure it to get a height
        if (bottomNavigationHeight == 0) {
            // measure(0, 0) passes two UNSPECIFIED specs, because mode bits 0 mean UNSPECIFIED.
            // measuredHeight is then the view's preferred height.
            bottomNavigationView.measure(0, 0)
            bottomNavigationHeight = bottomNavigationView.measuredHeight
        }
        // Initial padding is the toolbar height on top and the bottom-navigation height below.
        // Later applyMapPadding calls replace it according to the drawer state.
        mapPadding = MainLayoutOffsets(
            toolbarHeight,
            bottomNavigationHeight
        )

        // Registers a SheetOffsetAction, built from this layout and 0, as the drawer listener. The
        // header's alpha callbacks then feed setListAlpha.
        drawerController.listener = SheetOffsetAction(this, 0)
        val alphaChangeListener = { alpha: Float -> setListAlpha(alpha) }
        drawerController.headerView.setOnAlphaListener(alphaChangeListener)

        mainToolbar.a { updateSheetOffset(0) }
    }

    /**
     * Null arguments fall back to the stored mapPadding values. The top is passed through
     * unchanged in every state, and the bottom argument is read only in DETAIL. With no map, the
     * method returns at once and mapPadding stays as it was.
     */
    fun applyMapPadding(
        paddingTop: Int? = null,
        paddingBottom: Int? = null
    ) {
        val drawerController = drawerController
        val viewRoot = viewRoot
        val map = map ?: return

        val top = paddingTop ?: mapPadding.mapTopPadding
        val bottom = paddingBottom ?: mapPadding.mapBottomPadding

        val (topPaddingInt, bottomPaddingInt) = when (drawerController.drawerState) {
            DrawerState.LIST,
            DrawerState.DETAIL_FIND_HUB,
            DrawerState.NONE -> {
                val bottomNavigationView: View = bottomNavigation.primary as BottomNavigationView
                var tabsHeightPx = bottomNavigationView.height
                // Not laid out yet, so measure it to get a height
                if (tabsHeightPx == 0) {
                    bottomNavigationView.measure(0, 0)
                    tabsHeightPx = bottomNavigationView.measuredHeight
                }
                // Outside DETAIL, the bottom padding is always the bottom-navigation height,
                // whatever bottom was passed in.
                top to tabsHeightPx
            }
            // Example: root 2000, bottom 1200, header topOffset 100. Since 1200 > 1000, the
            // padding is 2000 - 1200 - 100 = 700. With bottom 800, the else branch gives 1000 -
            // 100 = 900.
            DrawerState.DETAIL -> {
                val toolbarOffsetInt = drawerController.headerView.topOffset
                val halfHeightView = viewRoot.height / 2
                // Before layout the root height is 0, so the height check sends that case to the
                // half-height branch.
                if (bottom > halfHeightView && viewRoot.height > 0) {
                    top to (viewRoot.height - bottom - toolbarOffsetInt)
                } else {
                    top to (halfHeightView - toolbarOffsetInt)
                }
            }
        }

        val newPadding = MainLayoutOffsets(topPaddingInt, bottomPaddingInt)
        // Skipping equal padding keeps the frequent toolbar layout callbacks from calling
        // setLayoutOffsets again and again.
        if (mapPadding != newPadding) {
            mapPadding = newPadding
            map.setLayoutOffsets(newPadding)
        }
    }

    /**
     * onHidden runs only inside the search dismiss callback, after h() on the toolbar. If search
     * is not active, onHidden is never called. In LIST, the list alpha is set to 0 straight away,
     * independently of the search dismissal.
     */
    fun dismissList(onHidden: () -> Unit) {
        val toolbarController = mainToolbar
        val searchController = toolbarController.f as SearchController

        if (searchController.isActive()) {
            searchController.dismiss(
                true,
                toolbarController.e()
            ) {
                toolbarController.h()
                onHidden()
            }
        }

        if (drawerController.drawerState == DrawerState.LIST) {
            setListAlpha(0f)
        }
    }

    /**
     * Hides the backdrop first, then closes the drawer according to its state. After hiding, LIST
     * and both detail states reset the sheet offset to 0.
     */
    fun handleBackPress() {
        val backdropOverlay = backdropOverlay
        backdropOverlay?.setState(BackdropHidden)

        when (drawerController.drawerState) {
            DrawerState.LIST -> {
                drawerController.hide {
                    updateSheetOffset(0)
                }
            }
            DrawerState.DETAIL,
            DrawerState.DETAIL_FIND_HUB -> {
                // hasLocation is true only in DETAIL. Only then is BackdropHidden set a second
                // time here.
                val hasLocation =
                    drawerController.drawerState == DrawerState.DETAIL
                val onHidden = { updateSheetOffset(0) }
                if (hasLocation) this.backdropOverlay?.setState(
                    BackdropHidden
                )
                // After the drawer hides, the detail action bar fades out with its find button
                // gone, and then the offset is reset.
                drawerController.hide {
                    setDetailVisible(false, false)
                    onHidden()
                }
            }
            DrawerState.NONE -> {
                // In NONE the drawer is hidden with no follow-up, unless its sheet state is
                // already 5.
                if (drawerController.sheetBehavior.state == 5) return
                drawerController.hide {}
            }
        }
    }

    /**
     * Slides the bottom navigation out, sets DETAIL or DETAIL_FIND_HUB according to isFindHub,
     * resets the sheet offset and calls onShown. Coming from LIST, those steps wait until hide
     * finishes, so onShown runs later. The backdrop update at the end always runs immediately:
     * shown for find-hub, dimmed otherwise.
     */
    fun showDetail(onShown: () -> Unit, isFindHub: Boolean) {
        if ((bottomNavigation.primary as BottomNavigationView).visibility == View.VISIBLE) {
            val bottomNavigationView: View = bottomNavigation.primary as BottomNavigationView
            val bottomNavSlideUp =
                AnimationUtils.loadAnimation(bottomNavigationView.context, R.anim.slide_out_down)
            bottomNavSlideUp.isFillEnabled = true
            // INVISIBLE is set before the animation starts, so the view keeps its layout space
            // while the slide plays.
            bottomNavigationView.visibility = View.INVISIBLE
            bottomNavigationView.startAnimation(bottomNavSlideUp)
        }
        when (drawerController.drawerState) {
            DrawerState.NONE -> {
                if (mainToolbar.e().visibility == View.VISIBLE) {
                    mainToolbar.h()
                }
                if (isFindHub) {
                    drawerController.setState(DrawerState.DETAIL_FIND_HUB)
                } else {
                    drawerController.setState(DrawerState.DETAIL)
                }
                updateSheetOffset(top = 0)
                onShown()
            }
            DrawerState.LIST -> {
                if (mainToolbar.e().visibility == View.VISIBLE) {
                    mainToolbar.h()
                }
                // Coming from LIST, the new state and the offset reset are applied only after the
                // drawer has finished hiding.
                drawerController.hide {
                    if (isFindHub) {
                        drawerController.setState(DrawerState.DETAIL_FIND_HUB)
                    } else {
                        drawerController.setState(DrawerState.DETAIL)
                    }
                    updateSheetOffset(top = 0)
                    onShown()
                }
            }
            DrawerState.DETAIL,
            DrawerState.DETAIL_FIND_HUB -> {
                // Already in a detail state, the toolbar's e() view is set to GONE directly,
                // instead of going through h().
                mainToolbar.e().visibility = View.GONE
                if (isFindHub) {
                    drawerController.setState(DrawerState.DETAIL_FIND_HUB)
                } else {
                    drawerController.setState(DrawerState.DETAIL)
                }
                updateSheetOffset(top = 0)
                onShown()
            }
        }

        if (isFindHub) {
            backdropOverlay?.setState(BackdropShown)
        } else {
            backdropOverlay?.setState(BackdropDimmed)
        }
    }

    /**
     * Fades the detail action bar in or out over 300 ms. hasLocation decides whether the find
     * button is visible. When hiding, the bar becomes GONE only once the fade has ended, so the
     * fade stays visible.
     */
    fun setDetailVisible(show: Boolean, hasLocation: Boolean) {
        val detailLayout = detailLayout
        val frameLayout = detailLayout.container as FrameLayout

        if (show) {
            frameLayout.alpha = 0f
            frameLayout.visibility = View.VISIBLE
            // Places the bar so its bottom edge meets the top of the bottom navigation. For
            // example, navigation y 1800 and bar height 150 give y 1650.
            frameLayout.y = (bottomNavigation.primary as BottomNavigationView).y - frameLayout.height
        }
        (detailLayout.findButton as ImageButton).visibility = if (hasLocation) View.VISIBLE else View.GONE

        frameLayout.animate().alpha(if (show) 1f else 0f).setDuration(300).withEndAction {
            if (!show) {
                frameLayout.visibility = View.GONE
            }
        }
    }

    /**
     * In DETAIL_FIND_HUB the list is only made visible. In DETAIL the list is removed and the
     * backdrop gets a fifth of the alpha, so 0.5 gives 0.1. In LIST, 0.5 gives a list alpha of
     * 0.6. NONE changes nothing.
     */
    fun setListAlpha(alpha: Float) {
        when (drawerController.drawerState) {
            DrawerState.LIST -> {
                listView?.apply {
                    visibility = View.VISIBLE
                    setAlpha(alpha * 1.2f) // phase in earlier
                }
            }
            DrawerState.DETAIL_FIND_HUB -> {
                listView?.apply {
                    visibility = View.VISIBLE
                }
            }
            DrawerState.DETAIL -> {
                listView?.apply {
                    visibility = View.GONE
                }
                backdropOverlay?.setAlphaOverlay(alpha * 0.2f)
            }
            DrawerState.NONE -> Unit
        }
    }

    /**
     * In LIST and DETAIL_FIND_HUB the list gets exactly this height. In other states the overlay
     * is stretched to MATCH_PARENT with a top margin of half the height, for example 900 gives
     * 450.
     */
    fun setListHeight(height: Int) {
        when (drawerController.drawerState) {
            DrawerState.LIST,
            DrawerState.DETAIL_FIND_HUB -> {
                listView.takeIf { it != null }?.apply {
                    val params = layoutParams
                    params.height = height
                    // Reassigning layoutParams makes the view request a new layout. Changing
                    // params.height alone would not.
                    layoutParams = params
                }
            }
            DrawerState.DETAIL -> {
                backdropOverlay.takeIf { it != null }?.apply {
                    setMarginTopOnOverlayNoLocation(height / 2)
                    val params = layoutParams
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = params
                }
            }
            else -> {
                backdropOverlay.takeIf { it != null }?.apply {
                    setMarginTopOnOverlayNoLocation(height / 2)
                    val params = layoutParams
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = params
                }
            }
        }
    }

    /**
     * Computes the sheet's top offset, clamps it at 0, and writes it to the drawer's fixedHeight
     * and to the sheet's expandedOffset before calling updateHeight. The top argument is used only
     * outside the detail states, reduced by toolbarOffset while search is active.
     */
    fun updateSheetOffset(
        top: Int
    ) {
        val drawerState = drawerController.drawerState
        var finalTop = when (drawerState) {
            DrawerState.DETAIL_FIND_HUB -> {
                if ((mainToolbar.f as SearchController).isActive()) {
                    val headerHeight =
                        ((mainToolbar.f as SearchController).binding as SearchHeaderBinding).header as FrameLayout
                    // With search active, the find-hub sheet starts at the search header height
                    // minus toolbarOffset. Otherwise it starts at 0.
                    headerHeight.height - toolbarOffset
                } else {
                    0
                }
            }

            // With search active, the DETAIL offset is the header height plus the top and bottom
            // paddings. Otherwise it is 16% of the root, so a 2000-px root gives 320.
            DrawerState.DETAIL -> {
                if ((mainToolbar.f as SearchController).isActive()) {
                    val headerHeight =
                        (((mainToolbar.f as SearchController).binding as SearchHeaderBinding).header as FrameLayout).height +
                            topPadding + bottomPadding
                    headerHeight
                } else {
                    (viewRoot.height * 0.16).toInt()
                }
            }

            else -> {
                if ((mainToolbar.f as SearchController).isActive()) top - toolbarOffset else top
            }
        }
        // When toolbarOffset exceeds the header height or top, the result is negative, so it is
        // clamped to 0.
        if (finalTop < 0) {
            finalTop = 0
        }
        drawerController.fixedHeight = finalTop
        drawerController.sheetBehavior.expandedOffset = finalTop
        drawerController.updateHeight()
    }

    /**
     * Animates the map controls to y = to over 150 ms, but never to a y below toolbarOffset. For
     * example, toolbarOffset 120 and to 80 give 120. The end action sets y to the target again
     * once the animation ends.
     */
    fun animateMapControls(to: Int) {
        val toolbarOffset = toolbarOffset
        val toY = (if (to < toolbarOffset) toolbarOffset else to).toFloat()
        val behaviour = mapControlsBehaviour
        val animator = (behaviour.delegate as MapControlsView).animate()
        animator.y(toY)
        animator.withEndAction { (behaviour.delegate as MapControlsView).y = toY }
        animator.duration = 150
        animator.start()
    }
}
