package layout

import androidx.compose.ui.node.ModifierNodeElement
import util.LayoutNode

/**
 * A modifier element of the program: creates its node once and copies its current values into
 * that node when the element changes. Elements compare by value (equals and hashCode) so that an
 * unchanged element leaves its node as it is.
 */
abstract class NodeType : ModifierNodeElement<LayoutNode>() {
    /** Makes the node for this element. */
    abstract override fun create(): LayoutNode

    /** Copies this element's values into [node], made earlier by an equal-typed element. */
    abstract override fun update(node: LayoutNode)
}
