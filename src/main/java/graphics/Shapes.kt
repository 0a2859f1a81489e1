package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

/** The outline of a surface (any Compose Shape). */
typealias OutlineShape = Shape

/** A rectangle shape. */
typealias RectShape = Shape

/** The plain shapes. */
object ShapeDefaults {
    @JvmField
    val rectangle: Shape = RectangleShape
}

/** A brush of one packed colour. */
fun SolidBrush(color: Long): Brush = SolidColor(Color(color.toULong()))
