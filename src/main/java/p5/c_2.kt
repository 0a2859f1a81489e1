package p5

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * The program's name for Compose's Density: callers cast the value of LocalDensity (t4.i1_2.h) to
 * it. A type alias, so the local's value is a c_2 without wrapping. (Java callers use Density.)
 */
typealias c_2 = Density

/** A length of [px] pixels in dp at this density. */
fun Density.O(px: Int): Dp = px.toDp()
