/*
 * Wraps a decoded image together with an extras map and gives it value semantics. Equality and
 * hashCode combine the image and the extras, so instances built from equal parts act as the same
 * entry in sets and maps.
 */
package cache

import imaging.DecodedImage

import maps.MapCopies

public class CacheValue(
    public val image: DecodedImage,
    extras: Map<*, *>,
) {

    public val extras: Map<*, *> = MapCopies.immutableCopy(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue &&
            image == other.image &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = (31 * result) + extras.hashCode()

        return result
    }

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
