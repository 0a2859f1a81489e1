/*
 * Holds four optional Bounds and gives them value equality, so two holders whose slots are equal
 * in the same order compare equal and hash alike.
 */
package app.misc

import geometry.Bounds

class QuadHolder(
    val first: Bounds?,
    val second: Bounds?,
    val third: Bounds?,
    val fourth: Bounds?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is QuadHolder) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        return true
    }

    override fun hashCode(): Int {
        // A null slot counts as 0 and each slot is folded in with a factor of 31, so a holder with
        // all four slots null hashes to 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        return result
    }
}
