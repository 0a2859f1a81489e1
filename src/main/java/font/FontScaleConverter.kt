/*
 * Converts font sizes between sp and dp by interpolating over two parallel lookup tables.
 * Construction requires both arrays to have the same, nonzero length; otherwise require throws
 * IllegalArgumentException. The two conversions call EntityMapper.interpolate with the tables
 * swapped. Equality and hashing compare array contents, because FloatArray's own equals compares
 * only references.
 */
package font

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as Converter
import app.mapping.EntityMapper

public class FontScaleConverter(
    public val fromSpValues: FloatArray,
    public val toDpValues: FloatArray,
) : Converter {
    init {
        require(
            fromSpValues.size == toDpValues.size &&
                fromSpValues.isNotEmpty()
        ) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(fontScale: Float): Float {
        return EntityMapper.interpolate(fontScale, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(fontScale: Float): Float {
        return EntityMapper.interpolate(fontScale, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=${fromSpValues.contentToString()}, " +
            "toDpValues=${toDpValues.contentToString()}}"
    }
}
