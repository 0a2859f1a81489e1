package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

/**
 * A packed Compose color held as an object (the boxed form of a color value), with the helpers
 * the program's generated code uses on packed colors: equality, text, alpha and color space.
 */
class ColorValue(@JvmField val value: Long) {

    /** The packed color (the same as [value]). */
    val packed: Long
        get() = value

    override fun equals(other: Any?): Boolean = other is ColorValue && other.value == value

    override fun hashCode(): Int = value.toULong().hashCode()

    override fun toString(): String = describe(value)

    companion object {
        /** Stability flags of this class for the Compose compiler: stable. */
        @JvmField
        val stable: Int = 0

        /** Packed transparent black. */
        @JvmField
        val transparent: Long = Color.Transparent.value.toLong()

        /** Packed opaque black. */
        @JvmField
        val black: Long = Color.Black.value.toLong()

        /** The packed "no color given" marker; callers then fall back to their own color. */
        @JvmField
        val unspecified: Long = Color.Unspecified.value.toLong()

        /** The color used when none is given: the unspecified marker. */
        @JvmField
        val DEFAULT: Long = unspecified

        /** True when both packed colors are the same color. */
        @JvmStatic
        fun areEqual(first: Long, second: Long): Boolean = first == second

        /** The text form of a packed color, for example "Color(0.0, 0.0, 0.0, 1.0, sRGB IEC61966-2.1)". */
        @JvmStatic
        fun describe(value: Long): String = Color(value.toULong()).toString()

        /** The packed color with its alpha replaced by [alpha]. */
        @JvmStatic
        fun withAlpha(value: Long, alpha: Float): Long =
            Color(value.toULong()).copy(alpha = alpha).value.toLong()

        /** The color space the packed color is given in. */
        @JvmStatic
        fun colorSpaceOf(value: Long): ColorSpace = Color(value.toULong()).colorSpace
    }
}
