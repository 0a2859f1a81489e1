package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** A shape with rounded corners. */
typealias RoundedShape = RoundedCornerShape

/** A corner radius in percent of the shorter side. */
fun PercentCorner(percent: Int): CornerSize = CornerSize(percent)

/** The rounded shapes the program uses. */
object ShapeFactory {
    /** A circle (corners of 50%). */
    @JvmField
    val circle: RoundedCornerShape = CircleShape

    /** All corners rounded by radius dp. */
    @JvmStatic
    fun rounded(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** The top corners rounded (a bottom sheet): topStart and topEnd in dp. */
    @JvmStatic
    fun topRounded(topStart: Float, topEnd: Float): RoundedCornerShape =
        RoundedCornerShape(topStart = topStart.dp, topEnd = topEnd.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
}
