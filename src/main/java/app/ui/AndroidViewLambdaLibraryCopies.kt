// Copies of library internals that no code of the program calls, moved out of AndroidViewLambda.kt; left out of the build.
package app.ui

import android.view.View
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.check.Preconditions
import draganddrop.DragDropManager
import draganddrop.DragDropNode
import draganddrop.DropEvent
import draganddrop.DropTarget
import drawing.DrawingScope
import effects.StateListEffect
import focus.FocusController
import focus.FocusNode
import graphics.CanvasConversions
import graphics.LayerOrigin
import graphics.LayerScope
import kotlin.jvm.internal.Ref
import util.LayoutNode
import node.NodeUtils
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraversalAction
import platform.ComposeHostView
import positions.DropEvents
import transition.TransitionModel
import transition.TransitionPhase
import transition.TransitionValues
import util.Utils

/**
 * One class serves several callbacks, chosen by id. The meaning of first, second and third depends
 * on the branch.
 */
class AndroidViewLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int,
) : (Any?) -> Any? {

    /**
     * The argument order differs: view is stored as second and layoutNode as third.
     */
    constructor(holder: FactoryViewHolder, layoutNode: LayoutNode, view: FactoryViewHolder) :
        this(holder, view, layoutNode, 0)

    /**
     * id 6 falls through to the else branch, which is the focus search visitor.
     */
    constructor(node: FocusNode, focusController: FocusController, onFound: (FocusNode) -> Boolean) :
        this(node, focusController, onFound, 6)

    override operator fun invoke(p1: Any?): Any? = when(id) {
        0 -> {
            // Draws the view into the compose canvas.
            val drawScope = p1 as DrawingScope
            val holder = first as FactoryViewHolder
            val layoutNode = third as LayoutNode
            val view: View = second as FactoryViewHolder
            val canvas = drawScope.drawContext.canvas
            // A GONE view is not drawn. isDrawing is true only for the duration of the draw.
            if (holder.view.visibility != View.GONE) {
                holder.isDrawing = true
                // If the owner is not a host view, nothing is drawn.
                val hostView = layoutNode.owner as? ComposeHostView
                if (hostView != null) {
                    val nativeCanvas = CanvasConversions.nativeCanvas(canvas)
                    hostView.androidViewsHandler
                    view.draw(nativeCanvas)
                }
                holder.isDrawing = false
            }
            Unit
        }

        1 -> {
            val list = first as SnapshotStateList<*>
            val transition = third as TransitionModel
            StateListEffect(list, second, transition)
        }

        2 -> {
            val layerScope = p1 as LayerScope
            // A missing state keeps the default: 1 for alpha and scale, DEFAULT for the origin.
            // Both scale axes read the same state.
            val scaleState = second as h3_2<*>?
            val alphaState = first as h3_2<*>?
            layerScope.alpha = if (alphaState != null) (alphaState.value as Number).toFloat() else 1.0f
            layerScope.scaleX = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
            layerScope.scaleY = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
            val originState = third as h3_2<*>?
            layerScope.transformOrigin = if (originState != null) originState.value as LayerOrigin else LayerOrigin.DEFAULT
            Unit
        }

        3 -> {
            val phase = p1 as TransitionPhase
            val values = third as TransitionValues
            var origin: LayerOrigin? = null
            // Only ordinal 1 takes first as the origin. The other phases yield DEFAULT, and any
            // ordinal above 2 throws.
            when (phase.ordinal) {
                0 -> values.spec
                1 -> origin = first as LayerOrigin?
                2 -> values.spec
                else -> throw NoWhenBranchMatchedException()
            }
            origin ?: LayerOrigin.DEFAULT
        }

        4 -> {
            // Asks each active node for a drop target and records the ones that accept.
            val node = p1 as DragDropNode
            // An inactive node is skipped together with its whole subtree.
            if (!node.isActive) {
                TraversalAction.SkipSubtreeAndContinueTraversal
            } else {
                // A target left over from an earlier session throws here.
                if (node.currentTarget != null) {
                    Preconditions.failIllegalState("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                }
                val targetFactory = node.targetFactory
                // A node with no target factory declines the drop.
                val target = if (targetFactory != null) {
                    targetFactory(first as DropEvent) as DropTarget?
                } else {
                    null
                }
                node.currentTarget = target
                val accepted = target != null
                if (accepted) {
                    ((NodeUtils.requireOwner(second as DragDropNode) as ComposeHostView).dragAndDropManager as DragDropManager)
                        .interestedNodes.add(node)
                }
                // anyAccepted is shared across the whole traversal and only ever changes from
                // false to true.
                val anyAccepted = third as Ref.BooleanRef
                anyAccepted.element = anyAccepted.element || accepted
                TraversalAction.ContinueTraversal
            }
        }

        5 -> {
            // Stops at the first registered node that contains the event position.
            val node = p1 as DragDropNode
            // Only nodes that accepted at session start are candidates. The first match in
            // traversal order is stored in first, and traversal stops.
            if (((NodeUtils.requireOwner(second as DragDropNode) as ComposeHostView).dragAndDropManager as DragDropManager)
                    .interestedNodes.contains(node)
                && Utils.containsPosition(node, DropEvents.positionOf(third as DropEvent))
            ) {
                @Suppress("UNCHECKED_CAST")
                (first as Ref.ObjectRef<Any?>).element = p1
                TraversalAction.CancelTraversal
            } else {
                TraversalAction.ContinueTraversal
            }
        }

        else -> {
            val node = p1 as FocusNode
            // Reaching the starting node returns false without calling onFound. Reaching the root
            // throws.
            if (node == first as FocusNode) {
                false
            } else {
                if (node == (second as FocusController).rootNode) {
                    throw IllegalStateException("Focus search landed at the root.")
                }
                @Suppress("UNCHECKED_CAST")
                (third as (FocusNode) -> Boolean)(node)
            }
        }
    }
}
