/*
 * Holds the detail screen's normal state, a saved location plus an optional delete state, with
 * equality over both fields.
 */
package locationdetail

import savedlocation.SavedLocation

data class NormalState(
    val savedLocation: SavedLocation,
    val deleteState: DeleteState?,
) : EvroTraState() {
    override fun toString(): String =
        "Normal(savedLocation=${this.savedLocation}, deleteState=${this.deleteState})"

    /**
     * With deleteState null its term is 0, so the hash is 31 times the location's hash.
     */
    override fun hashCode(): Int =
        31 * this.savedLocation.hashCode() + (this.deleteState?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NormalState) {
            return false
        }
        if (this.savedLocation != other.savedLocation) {
            return false
        }
        return this.deleteState == other.deleteState
    }
}
