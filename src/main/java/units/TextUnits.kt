package units

import androidx.compose.ui.unit.Density

/** Text sizes as their packed values. */
object TextUnits {
    /** The packed value of TextUnit.Unspecified: no unit type (bits 32-39 zero), NaN in the low bits. */
    @JvmField
    val unspecified: Long = Float.NaN.toRawBits().toLong() and 0xFFFFFFFFL
}

/** Dp values as floats. */
object Dps {
    /** Whether two dp values are the same (NaN, the unspecified value, equals itself). */
    @JvmStatic
    fun same(first: Float, second: Float): Boolean = first.compareTo(second) == 0
}

/** The screen density of the composition (px per dp, and the font scale). */
typealias ScreenDensity = Density
