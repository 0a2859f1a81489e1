// Copies of library internals that no code of the program calls, moved out of ViewLambdaB.kt; left out of the build.
package app.ui

import android.view.View
import layout.PlacedCoordinates
import util.LayoutNode
import platform.ComposeHostView
import platform.HolderAccessibilityDelegate
import viewcompat.ViewCompatHelper

/**
 * id 0 attaches the holder to a host view, and id 1 places it. Any other id places it and also
 * refreshes its screen position and insets.
 */
class ViewLambdaB(
    val holder: FactoryViewHolder,
    val layoutNode: LayoutNode,
    val id: Int,
    ) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(id) {
            0 -> {
                // Registers the holder with the host view's views handler.
                val hostView = p1 as? ComposeHostView
                // An owner that is not a host view skips registration, but the view is still added
                // to the holder below.
                if (hostView != null) {
                    val holderToLayoutNode = hostView.androidViewsHandler.holderToLayoutNode
                    // Both maps are filled so the holder and the layout node can each be found
                    // from the other.
                    holderToLayoutNode[holder] = layoutNode
                    hostView.androidViewsHandler.addView(holder)
                    hostView.androidViewsHandler.layoutNodeToHolder[layoutNode] = holder
                    holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    ViewCompatHelper.setAccessibilityDelegate(
                        holder,
                        HolderAccessibilityDelegate(hostView, layoutNode, hostView)
                    )
                }

                // The guard stops the view from being added again. Android throws when a view that
                // already has a parent is added.
                if (holder.view.parent != holder) {
                    holder.addView(holder.view)
                }
            }
            1 -> {
                HolderPlacement.placeView(holder, layoutNode)
            }

            else -> {
                (p1 as PlacedCoordinates).let {
                HolderPlacement.placeView(holder, layoutNode)

                (holder.rootParentLayoutNode as ComposeHostView).isPositionChanged = true

                // location is cloned because getLocationOnScreen overwrites that same array.
                val previousPos = holder.location.clone()
                val previousSize = holder.size

                holder.view.getLocationOnScreen(holder.location)
                holder.size = it.size

                // Without saved insets nothing is re-dispatched. A one-pixel move or any size
                // change is enough to trigger it.
                val savedInsets = holder.insets

                // Re-dispatches insets when position or size changed.
                if (savedInsets != null && (previousPos[0] != holder.location[0] || previousPos[1] != holder.location[1] || previousSize != holder.size)  ) {
                    val windowInsets = holder.adjustInsets(savedInsets).toWindowInsets()
                    if (windowInsets != null) {
                        holder.view.dispatchApplyWindowInsets(windowInsets)
                    }
                }
                }
            }
        }
    }
}
