/*
 * Holds a composite key and an owner, and treats two instances as equal when both fields match.
 * The type check means a BackHandlerInfo with identical fields never equals it.
 */
package app.compat

import com.google.android.gms.internal.measurement.x3_2

class PredictiveBackHandlerInfo(
    val compositeKey: Long,
    val owner: Any
) : x3_2() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PredictiveBackHandlerInfo) {
            return false
        }
        return this.owner == other.owner && this.compositeKey == other.compositeKey
    }

    public override fun hashCode(): Int {
        // The hash is the key's hash plus 31 times the owner's hash, consistent with equals.
        return compositeKey.hashCode() + (owner.hashCode() * 31)
    }

    public override fun toString(): String {
        return ("PredictiveBackHandlerInfo(owner=" + owner + ", compositeKey=" + compositeKey + ")")
    }
}
