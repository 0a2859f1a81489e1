// Copies of library internals that no code of the program calls, moved out of l.kt; left out of the build.
package androidx.compose.foundation.lazy.layout

import elements.NodeElement
import app.image.options.HashMixer
import layoutsupport.Axis
import layoutsupport.BoundsInfo
import modifiers.ModifierNode

/**
 * create and update set the same three fields, so a reused node matches a fresh one.
 */
internal class l(
    val itemProvider: r_2,
    val measureContext: BoundsInfo,
    val placeRelativeParams: Axis
) : NodeElement() {
    override fun create(): ModifierNode {
        val node = q_2()
        node.v0 = itemProvider
        node.w0 = measureContext
        node.x0 = placeRelativeParams
        return node
    }

    override fun update(node: ModifierNode) {
        val lazyLayoutNode = node as q_2
        lazyLayoutNode.v0 = itemProvider
        lazyLayoutNode.w0 = measureContext
        lazyLayoutNode.x0 = placeRelativeParams
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is l) return false

        if (itemProvider != other.itemProvider) return false
        if (measureContext != other.measureContext) return false
        // Compared by identity, unlike the other two. Identical objects share a hash, so this
        // stays consistent with hashCode.
        if (placeRelativeParams !== other.placeRelativeParams) return false

        return true
    }

    override fun hashCode(): Int {
        val result = itemProvider.hashCode() * 31
        val mixed = HashMixer.mix((measureContext.hashCode() + result) * 31, 31, false)
        return placeRelativeParams.hashCode() + mixed
    }
}
