package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import lambdas.ComposableBlock
import uimodifier.invokeComposable

/** Menus. */
object Menus {
    /**
     * A dropdown menu shown while expanded, offset by the packed DpOffset (x in the high 32 bits,
     * y in the low, each a Float's bits), in containerColor and shape; content is called with the
     * menu's ColumnScope.
     */
    @JvmStatic
    fun dropdown(
        expanded: Boolean,
        onDismissRequest: Function0<Any?>,
        modifier: Modifier?,
        offset: Long,
        scrollState: ScrollState?,
        properties: PopupProperties?,
        shape: Shape,
        containerColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        content: ComposableBlock?,
        composer: s,
        changed: Int,
        changed1: Int,
    ) {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        invokeComposable(composer) {
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { onDismissRequest.invoke() },
                modifier = modifier ?: Modifier,
                offset = DpOffset(x.dp, y.dp),
                scrollState = scrollState ?: rememberScrollState(),
                properties = properties ?: PopupProperties(focusable = true),
                shape = shape,
                containerColor = Color(containerColor.toULong()),
                tonalElevation = tonalElevation.dp,
                shadowElevation = shadowElevation.dp,
            ) {
                content?.call(this, s.of(currentComposer), 0)
            }
        }
    }
}
