/*
 * Serializable location report; only name may be absent, defaulting to null.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
data class FoundEvent (
    val name: String? = null,
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val accuracy: Int

) {
}
