/*
 * Holds a single Link, read or written under the key geolocationFromIp.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class GeolocationFromIpResponse(
    val geolocationFromIp: Link
)
