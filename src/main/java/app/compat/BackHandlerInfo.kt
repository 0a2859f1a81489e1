/*
 * Pairs a composite key with an owner object and compares and hashes instances by both fields, so
 * two instances built from the same owner and key are interchangeable in sets and maps.
 */
package app.compat

import com.google.android.gms.internal.measurement.x3_2

class BackHandlerInfo(
    val compositeKey: Long,
    val owner: Any
) : x3_2() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BackHandlerInfo) {
            return false
        }
        return this.owner == other.owner && this.compositeKey == other.compositeKey
    }

    public override fun hashCode(): Int {
        // For example, key 5 and an owner hash of 2 give 5 + 2 * 31 = 67.
        return compositeKey.hashCode() + (owner.hashCode() * 31)
    }

    public override fun toString(): String {
        return "BackHandlerInfo(owner=" + owner + ", compositeKey=" + compositeKey + ")"
    }
}
