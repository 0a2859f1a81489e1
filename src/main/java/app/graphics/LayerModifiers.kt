package app.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import util.Modifier2

/** Modifiers that draw content in its own graphics layer. */
object LayerModifiers {
    /**
     * [modifier] followed by a graphics layer whose properties (scale, alpha, transform origin,
     * ...) [block] sets each time the layer is updated.
     */
    @JvmStatic
    fun withLayer(modifier: Modifier, block: (GraphicsLayerScope) -> Unit): Modifier2 {
        val layered = modifier.graphicsLayer(block)
        return layered as? Modifier2 ?: Modifier2.Combined(Modifier, layered)
    }
}
