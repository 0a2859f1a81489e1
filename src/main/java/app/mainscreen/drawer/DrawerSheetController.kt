/*
 * Drives a bottom sheet in a cluster item layout from a DrawerState. setState picks the sheet
 * state, dragging and header visibility, then resizes the sheet through updateHeight. updateHeight
 * sizes the sheet from the parent height minus fixedHeight, and in LIST and NONE also minus the
 * header's height. Insets changes re-run updateHeight, and slides report the sheet's top to
 * listener. hide moves the sheet to hidden and runs a callback once it gets there.
 */
package app.mainscreen.drawer

import android.view.View
import app.binding.ClusterItemBinding
import app.mainscreen.SheetOffsetAction
import app.window.WindowUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.dalnora.app.ui.mainscreen.DrawerHeaderView
import net.dalnora.app.ui.mainscreen.DrawerState

class DrawerSheetController(private val binding: ClusterItemBinding) {
    val sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
    /**
     * Read on first use in updateHeight and reused afterwards, so later changes to the header's
     * measured height are not picked up.
     */
    private val peekHeight by lazy { headerView.measuredHeight.toFloat() }
    val headerView: DrawerHeaderView = binding.drawerHeader

    /**
     * Subtracted from the parent height; a new value applies only on the next updateHeight.
     */
    var fixedHeight = 0

    var drawerState = DrawerState.NONE
        private set
    var listener: SheetOffsetAction? = null

    init {
        with (sheetBehavior) {
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
            halfExpandedRatio = 0.5f
            // With fit-to-contents off, the 0.5 halfExpandedRatio sets where STATE_HALF_EXPANDED
            // rests.
            isFitToContents = false

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Reports the sheet's top edge in pixels and the behavior's current state on
                    // every slide step.
                    listener?.invoke(bottomSheet.top.toFloat(), sheetBehavior.state)
                }
            })
        }

        WindowUtils.attachInsetsListener(binding.clusterItemRoot) { _, _ -> updateHeight() }
    }

    fun hide(onHidden: () -> Any?) {
        // Removes itself on STATE_HIDDEN, so onHidden runs once per hide call.
        val listener = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.removeBottomSheetCallback(this)
                    onHidden.invoke()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
        sheetBehavior.addBottomSheetCallback(listener)
        // Set before requesting STATE_HIDDEN, because a non-hideable behavior does not go to that
        // state.
        sheetBehavior.isHideable = true
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun updateHeight() {
        val item = binding.bottomSheet
        val root = binding.clusterItemRoot
        val parentHeight = (root.parent as View).measuredHeight
        // Example: parent 2000, fixedHeight 200, header 120 gives 1680 for LIST or NONE and 1800
        // for DETAIL or DETAIL_FIND_HUB.
        val peek = when (drawerState) {
            DrawerState.LIST,
            DrawerState.NONE -> {
                parentHeight - fixedHeight - peekHeight.toInt()
            }
            DrawerState.DETAIL,
            DrawerState.DETAIL_FIND_HUB -> {
                parentHeight - fixedHeight
            }
        }
        // Skips requestLayout when the height is unchanged, so repeated insets callbacks do not
        // trigger layout passes.
        if (peek == item.layoutParams.height) return
        item.layoutParams.height = peek
        root.requestLayout()
    }

    fun setState(drawerState: DrawerState) {
        this.drawerState = drawerState
        val (sheetState, gesturesEnabled) = when (drawerState) {
            DrawerState.NONE -> {
                // Only NONE sets isHideable; the other states leave it as it is.
                sheetBehavior.isHideable = true
                Pair(BottomSheetBehavior.STATE_HIDDEN, false)
            }
            DrawerState.LIST,
            DrawerState.DETAIL_FIND_HUB -> Pair(BottomSheetBehavior.STATE_EXPANDED, false)
            DrawerState.DETAIL -> Pair(BottomSheetBehavior.STATE_HALF_EXPANDED, true)
        }
        // The header is hidden in LIST and DETAIL_FIND_HUB and shown in NONE and DETAIL.
        headerView.visibility = when (sheetState) {
            BottomSheetBehavior.STATE_EXPANDED -> View.GONE
            else -> View.VISIBLE
        }
        // Runs after drawerState is stored, so the sheet gets the new state's height before it
        // moves.
        updateHeight()
        with (sheetBehavior) {
            state = sheetState
            // Only DETAIL lets the user drag the sheet.
            this.isDraggable = gesturesEnabled
        }
    }
}
