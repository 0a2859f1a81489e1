package app.border

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.draw.CacheDrawScope

class BorderDrawModifier
    : (Any?) -> Any {
    // Set only by the constructors: 1 for the (color, source, animated) form, 0 for the (state,
    // color, animated) form. It decides which branch invoke takes.
    val kind: Int  // 0 = built from (state, color, animated), 1 = built from (color, source, animated)
    val color: Long
    val source: Any?
    val animated: Boolean

    constructor(source: ScrollState, color: Long, animated: Boolean) {
        this.kind = 0
        this.source = source
        this.color = color
        this.animated = animated
    }

    override fun invoke(obj: Any?): Any {
        // The four points are the corners of the packed size, with x from the high 32 bits and
        // y from the low: (0,0), (w,0), (0,h), (w,h).
        val state = source as ScrollState
        val c = obj as CacheDrawScope
        val drawer =
            ProgressBorderDrawer(
                state,
                color,
                packFloats(0.0f, 0.0f),
                packFloats(c.size.width, 0.0f),
                animated,
                packFloats(0.0f, c.size.height),
                packFloats(
                    c.size.width,
                    c.size.height
                )
            )
        return c.onDrawWithContent { drawer.invoke(this) }
    }
}

// Packs two floats into one Long: x in the high 32 bits, y in the low 32 bits.
private fun packFloats(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
