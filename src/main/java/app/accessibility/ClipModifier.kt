package app.accessibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.layout.LayoutSize
import util.Modifier2

/**
 * Semantics modifiers for the program's Java callers: [semantics] (also called [apply]) is
 * [modifier] followed by the accessibility properties [properties] sets; with [mergeDescendants]
 * the children's semantics merge into this node.
 */
object ClipModifier {

    @JvmStatic
    fun semantics(
        modifier: Modifier,
        mergeDescendants: Boolean,
        properties: Function1<SemanticsPropertyReceiver, Any?>,
    ): Modifier2 {
        val outer = modifier as? Modifier2 ?: Modifier2.Combined(Modifier, modifier)
        return outer.then(LayoutSize(Modifier.semantics(mergeDescendants) { properties.invoke(this) }))
    }

    @JvmStatic
    fun apply(
        modifier: Modifier,
        mergeDescendants: Boolean,
        properties: Function1<SemanticsPropertyReceiver, Any?>,
    ): Modifier2 = semantics(modifier, mergeDescendants, properties)
}
