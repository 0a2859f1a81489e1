package o5

import androidx.compose.ui.graphics.Brush as BrushValue

/**
 * How text is painted: a packed [color], or a [brush] whose paint is faded by [alpha]. When a
 * brush paints, color is the unspecified marker.
 */
interface Brush {
    val color: Long

    val brush: BrushValue?

    val alpha: Float
}
