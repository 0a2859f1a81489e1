// Copies of library internals that no code of the program calls, moved out of DropTargetNode.kt; left out of the build.
package draganddrop

import app.callback.DragLocationCallback
import app.geometry.CoordinatesUtil
import util.LayoutNode
import androidx.compose.ui.node.TraversableNode as Item
import app.node.NodeTraversal
import app.node.TimestampAware
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraversalResult
import app.ui.AndroidViewLambda
import app.util.LogTag
import kotlin.jvm.internal.Ref

/**
 * Drag events go to the active child node when there is one, otherwise to leafTarget.
 */
internal class DropTargetNode(
    handler: Function1<*, *>?
) : LayoutNode(), Item, DragTarget, TimestampAware {

    private var leafTarget: DragTarget? = null
    private var activeChild: DropTargetNode? = null
    private val handler: Function1<*, *>? = handler
    var timestamp: Long = 0L

    override fun onExited(event: DragEventData) {
        leafTarget?.onExited(event)
        activeChild?.onExited(event)
        activeChild = null
    }

    /**
     * The active child takes the drop, otherwise leafTarget; the result is false when neither
     * exists.
     */
    override fun onDrop(event: DragEventData): Boolean {
        val currentChild = activeChild

        if (currentChild == null) {
            return leafTarget?.onDrop(event) ?: false
        }

        return currentChild.onDrop(event)
    }


    override fun onMoved(event: DragEventData) {
        // Descendants are hit-tested only after the event leaves the current child, so most moves
        // skip the traversal.
        val currentLeaf = activeChild
        // Keep the active child while the event is still inside it.
        val nextLeaf =
            if (currentLeaf != null && LogTag.isInBounds(currentLeaf, CoordinatesUtil.positionOf(event))) {
            currentLeaf
        } else {
            (if (!node.isAttached) {
                null
            } else {
                val target = Ref.ObjectRef<Item?>()
                NodeTraversal.traverseDescendants(
                    this,
                    AndroidViewLambda(
                        target,
                        this,
                        event,
                        5
                    )
                )
                target.element
            }) as DropTargetNode?
        }

        // In every branch the new target is entered and moved before the old one is exited.
        if (nextLeaf != null && currentLeaf == null) {
            nextLeaf.onEntered(event)
            nextLeaf.onMoved(event)
            leafTarget?.onExited(event)
        } else if (nextLeaf == null && currentLeaf != null) {
            with(leafTarget) {
                this?.onEntered(event)
                this?.onMoved(event)
            }
            currentLeaf.onExited(event)
        } else if (nextLeaf != currentLeaf) {
            if (nextLeaf != null) {
                nextLeaf.onEntered(event)
                nextLeaf.onMoved(event)
            }

            if (currentLeaf != null) {
                currentLeaf.onExited(event)
            }
        } else if (nextLeaf != null) {
            nextLeaf.onMoved(event)
        } else {
            leafTarget?.onMoved(event)
        }

        // Stored last so every branch above compares against the previous child.
        activeChild = nextLeaf
    }


    override fun onEntered(event: DragEventData) {
        val child = leafTarget
        if (child == null) {
            activeChild?.onEntered(event)
        } else {
            child.onEntered(event)
        }
    }


    override fun onStarted(event: DragEventData) {
        val child = leafTarget
        if (child == null) {
            activeChild?.onStarted(event)
        } else {
            child.onStarted(event)
        }
    }


    /**
     * Clearing both references stops later events from reaching targets below a detached node.
     */
    override fun onDetach() {
        leafTarget = null
        activeChild = null
    }


    override fun updateTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    override val traverseKey: Any
        get() = DragTraverseKey

    /**
     * Ended is delivered across the subtree, not just to the active child.
     */
    override fun onEnded(event: DragEventData) {
        val callback = DragLocationCallback(event, 28)
        // Descendants are only visited when this node lets the traversal continue.
        if (callback.invoke(this) != TraversalResult.ContinueTraversal) return
        NodeTraversal.traverseDescendants(this, callback)
    }
}
