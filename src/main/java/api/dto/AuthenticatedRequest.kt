/*
 * Holds optional auth and NewDevice identity plus a required lang; companion serializer() hands
 * out LoginRequestSerializer for this type.
 */
package api.dto

import app.device.NewDevice
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AuthenticatedRequest(
    val auth: EventWithSerializer?,
    val identity: NewDevice?,
    val lang: String,
) {
    companion object {
        fun serializer(): KSerializer<AuthenticatedRequest> = LoginRequestSerializer
    }
}
