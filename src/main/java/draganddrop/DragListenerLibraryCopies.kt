// Copies of library internals that no code of the program calls, moved out of DragListener.kt; left out of the build.
package draganddrop

import android.view.DragEvent
import android.view.View
import app.collections3.ArrayMapIterator
import app.collections3.ValueArray as HandlerList
import app.node.NodeTraversal
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction as TraversalResult
import app.ui.AndroidViewLambda
import kotlin.jvm.internal.Ref

// Receives Android drag events and dispatches them to the root drop target node.
class DragListener : View.OnDragListener, DragEventReceiver {
    private val root = DropTargetNode(
        handler = null
    )

    private val pendingSessionList = HandlerList(0)
    private val dispatcher = DragDispatcher(this)

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val dragEvent = DragEventData(event)
        val handledDrop: Boolean
        when (event.action) {

            DragEvent.ACTION_DRAG_STARTED -> {

                // The traversal callback sets this flag. Its value is what onDrag returns for
                // ACTION_DRAG_STARTED, which tells Android whether this view keeps receiving
                // events for the drag.
                val shouldCancelDrag = Ref.BooleanRef()
                val callback = AndroidViewLambda(
                    dragEvent,
                    root,
                    shouldCancelDrag,
                    4
                )

                // The root is visited first; descendants are walked only if it lets the traversal
                // continue.
                if (callback.invoke(root) == TraversalResult.ContinueTraversal) {
                    NodeTraversal.traverseDescendants(root, callback)
                }

                handledDrop = shouldCancelDrag.element
                // Queued targets get onStarted only after the traversal has run.
                val iterator = ArrayMapIterator(pendingSessionList)
                while (iterator.hasNext()) {
                    (iterator.next() as DragTarget).onStarted(dragEvent)
                }

                return handledDrop
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                root.onMoved(dragEvent)
                return false
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                root.onExited(dragEvent)
                return false
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                root.onEntered(dragEvent)
                return false
            }

            DragEvent.ACTION_DROP -> {
                // Android takes the value returned for ACTION_DROP as the drop result.
                return root.onDrop(dragEvent)
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                root.onEnded(dragEvent)
                // Cleared when the drag ends so the next drag starts with an empty list.
                pendingSessionList.clear()
                return false
            }

            else -> return false
        }
    }
}
