package clicks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Click modifiers of the program's text buttons. */
object ClickModifiers {
    /**
     * Clickable area clipped to shape (the ripple stays inside it), its content padded by padding
     * inside the clickable area. The mask marks arguments left at their defaults: bit 1 enabled
     * (true), bit 3 shape (none), bit 4 padding (none).
     */
    @JvmStatic
    fun clickable(
        modifier: Modifier?,
        onClick: Function0<Any?>?,
        enabled: Boolean,
        color: Long,
        shape: Shape?,
        padding: PaddingValues?,
        mask: Int,
    ): Modifier {
        var result = modifier ?: Modifier
        if (mask and 8 == 0 && shape != null) {
            result = result.clip(shape)
        }
        result = result.clickable(enabled = (if (mask and 2 != 0) true else enabled) && onClick != null) {
            onClick?.invoke()
        }
        if (mask and 16 == 0 && padding != null) {
            result = result.padding(padding)
        }
        return result
    }
}
