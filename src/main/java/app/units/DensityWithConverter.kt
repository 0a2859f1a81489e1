/*
 * Implements a DensityScope whose sp conversions go through a font scale converter rather than
 * multiplying by fontScale, with density applied on the dp side. Equality and hashing cover
 * density, fontScale and converter, so two instances match only when all three do.
 */
package app.units

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as Converter

internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: Converter
) : DensityScope {

    // 4294967296L is the packed unit type of Sp
    override fun Sp.toPx(): Float =
        if (type != UnitType(4294967296L)) error("Only Sp can convert to Px")
        else converter.convertSpToDp(value) * density

    override fun Float.toSp(): Sp =
        Sp.pack(4294967296L, converter.convertDpToSp(this))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // compareTo rather than ==, so NaN equals NaN and 0.0f differs from -0.0f, which stays
        // consistent with Float.hashCode below.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }
}
