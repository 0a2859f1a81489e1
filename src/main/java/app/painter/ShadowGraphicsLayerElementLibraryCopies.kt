// Copies of library internals that no code of the program calls, moved out of ShadowGraphicsLayerElement.kt; left out of the build.
package app.painter

import app.graphics.ColorHelpers
import app.graphics.ShadowNode
import app.model.Shape
import app.support.Helpers
import app.units.Dp
import layout.NodeCoordinator
import layout.NodeType
import util.LayoutNode

class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: Shape,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long
) : NodeType() {

    override fun create(): LayoutNode {
        // The block captures this element, so its properties are read whenever the layer block
        // runs.
        return ShadowNode(LayerPropertiesBlock(this, 0))
    }

    override fun update(node: LayoutNode) {
        val shadowNode = node as ShadowNode
        // A new block wraps the new element's values; the old one still points at the previous
        // element.
        val block = LayerPropertiesBlock(this, 0)
        shadowNode.layerBlock = block
        // A detached node only stores the block; an attached one also pushes it to its wrapped
        // coordinator, if present.
        if (shadowNode.layoutParams.isAttached) {
            val wrapped = NodeCoordinator.requireCoordinator(shadowNode, 2).wrapped
            if (wrapped != null) {
                wrapped.updateLayerBlock(block, true)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false
        // Elevation and colors go through their value helpers rather than raw float and long ==.
        return Dp.equals(elevation, other.elevation) &&
            shape == other.shape &&
            clip == other.clip &&
            ColorHelpers.colorEquals(ambientColor, other.ambientColor) &&
            ColorHelpers.colorEquals(spotColor, other.spotColor)
    }

    override fun hashCode(): Int {
        var result = (elevation.hashCode() * 31)
        result = Helpers.combineBoolean((shape.hashCode() + result) * 31, 31, clip)
        val hash = ColorHelpers.hash
        // ambientColor is combined with the running hash; spotColor's hash is then added without a
        // multiplier.
        val combine = Helpers.combine(result, 31, ambientColor)
        return spotColor.hashCode() + combine
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ShadowGraphicsLayerElement(elevation=")
        sb.append(Dp.toString(elevation))
        sb.append(", shape=")
        sb.append(shape)
        sb.append(", clip=")
        sb.append(clip)
        sb.append(", ambientColor=")
        Helpers.appendColor(ambientColor, ", spotColor=", sb)
        sb.append(ColorHelpers.colorString(spotColor))
        sb.append(')')
        return sb.toString()
    }
}
