// Kinds of StateUpdateLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.flow2

import androidx.compose.runtime.MutableState
import app.ui.func.BinaryFunction
import app.graphics.Origin
import app.graphics.packOrigin
import app.navigation.Destination
import app.navigation.DestinationChangeScope
import app.routing.RouteMatching
import app.screens.PrimaryRoute
import app.screens.SecondaryRoute
import app.units.IntBounds

/**
 * kind 0 sets an origin from how two bounds overlap. Any other kind clears the state on reaching a
 * PrimaryRoute or SecondaryRoute.
 */
class StateUpdateLambda(val state: MutableState<Any?>, val kind: Int) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        val unit = Unit
        when(kind) {
            0 -> {
                val target = first as IntBounds
                val anchor = second as IntBounds

                // Centre of the overlap, relative to the anchor's size
                var pivotY = 1f
                // pivotX is 0 when the anchor starts at or past the target's right edge, and 1
                // when it ends at or before the target's left edge. Otherwise it is the centre of
                // the overlap as a fraction of the anchor's width. For example, an anchor 100..200
                // and a target 150..400 overlap at 150..200, so the centre is 175 and pivotX is
                // 0.75. The halving is integer division.
                val pivotX: Float = if (anchor.left < target.right) {
                    if (anchor.right <= target.left) {
                        1f
                    } else if (anchor.width != 0) {
                        val start = Math.max(target.left, anchor.left)
                        ((Math.min(target.right, anchor.right) + start) / 2 - anchor.left).toFloat() / anchor.width
                    } else {
                        0f
                    }
                } else {
                    0f
                }
                // pivotY keeps its value of 1 when the anchor ends at or above the target's top.
                if (anchor.top < target.bottom) {
                    if (anchor.bottom > target.top) {
                        if (anchor.height != 0) {
                            val start = Math.max(target.top, anchor.top)
                            pivotY = ((Math.min(target.bottom, anchor.bottom) + start) / 2 - anchor.top).toFloat() / anchor.height
                        } else {
                            pivotY = 0f
                        }
                    }
                } else {
                    pivotY = 0f
                }

                state.value = Origin(packOrigin(pivotX, pivotY))
                return unit
            }
            else -> {
                val scope = first as DestinationChangeScope
                val destination = second as Destination

                // Any other destination leaves the state unchanged.
                if (RouteMatching.isAnyOf(destination, PrimaryRoute::class, SecondaryRoute::class)) {
                    state.value = null
                }
                return unit
            }
        }
    }
}
