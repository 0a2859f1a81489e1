/*
 * Pairs a string key with an extras map and gives it value equality: two keys are equal, and hash
 * alike, only when both the key string and the extras compare equal.
 */
package cache

import maps.MapCopies

public class CacheKey(
    public val key: String,
    extras: Map<*, *>,
) {

    public val extras: Map<*, *> = MapCopies.immutableCopy(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey &&
            key == other.key &&
            extras == other.extras
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = (31 * result) + extras.hashCode()

        return result
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
