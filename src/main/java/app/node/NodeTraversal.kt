package app.node

import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.invalidateSemantics as invalidateNodeSemantics
import androidx.compose.ui.node.traverseDescendants as traverseNodeDescendants

/** Walks of the layout tree of modifier nodes. */
object NodeTraversal {
    /**
     * Calls [callback] for each descendant of [node] that has the same traverse key, in layout
     * order. The callback answers with a [TraverseDescendantsAction]: go on, skip the node's
     * subtree, or stop.
     */
    @JvmStatic
    fun traverseDescendants(node: TraversableNode, callback: (Any?) -> Any?) {
        node.traverseNodeDescendants { descendant -> callback(descendant) as TraverseDescendantsAction }
    }

    /** Makes the semantics of [node] be read again. */
    @JvmStatic
    fun invalidateSemantics(node: SemanticsModifierNode) {
        node.invalidateNodeSemantics()
    }
}
