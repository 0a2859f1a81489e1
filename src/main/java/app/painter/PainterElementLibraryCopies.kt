// Copies of library internals that no code of the program calls, moved out of PainterElement.kt; left out of the build.
package app.painter

import app.drawing.Painter
import app.geometry.Size
import app.graphics.ColorFilter
import app.measure.ContentScale
import app.support.Helpers
import layout.NodeCoordinator
import layout.NodeType
import androidx.compose.ui.Alignment
import util.LayoutNode

internal class PainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?
) : NodeType() {

    override fun create(): LayoutNode {
        val node = PainterNode()
        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter
        return node
    }

    override fun update(node: LayoutNode) {
        val painterNode = node as PainterNode
        val oldIntrinsics = painterNode.sizeToIntrinsics
        // Read before the painter is replaced, because it needs the old painter's intrinsic size.
        // It is true only when the node already sized to intrinsics and both sizes are equal.
        val sameIntrinsics = oldIntrinsics && Size.equals(painterNode.painter.intrinsicSize(), painter.intrinsicSize())
        painterNode.painter = painter
        painterNode.sizeToIntrinsics = true
        painterNode.alignment = alignment
        painterNode.contentScale = contentScale
        painterNode.alpha = alpha
        painterNode.colorFilter = colorFilter
        // Measurement is invalidated only when the intrinsic size may differ. Draw is always
        // invalidated, since alpha, alignment or color filter may have changed.
        if (!sameIntrinsics) {
            NodeCoordinator.invalidateMeasurements(painterNode)
        }
        NodeCoordinator.invalidateDraw(painterNode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false
        return painter == other.painter &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            alpha.compareTo(other.alpha) == 0 &&
            colorFilter == other.colorFilter
    }

    override fun hashCode(): Int {
        // The constant true for sizeToIntrinsics is folded into the hash; equals skips it because
        // it is always true.
        val withIntrinsics = Helpers.combineBoolean(painter.hashCode() * 31, 31, true)
        val withAlignment = (alignment.hashCode() + withIntrinsics) * 31
        val withContentScale = (contentScale.hashCode() + withAlignment) * 31
        val withAlpha = Helpers.combineFloat(alpha, withContentScale, 31)
        return withAlpha + (colorFilter?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PainterElement(painter=$painter, sizeToIntrinsics=true, alignment=$alignment, contentScale=$contentScale, alpha=$alpha, colorFilter=$colorFilter)"
    }
}
