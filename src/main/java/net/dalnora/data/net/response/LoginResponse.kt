@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.dalnora.data.net.response

import app.model2.LoginResponseSerializer
import app.model2.LoginResponseSessionSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Answer of a login: the new session under the required "session" key. */
@Serializable(with = LoginResponseSerializer::class)
class LoginResponse(val session: Session) {
    /** Decoding constructor: session (bit 1) is required. */
    constructor(seen: Int, session: Session?) : this(
        kotlin.run {
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, LoginResponseSerializer.descriptor)
            }
            session!!
        }
    )

    /** The session: its token and the user, device and provider ids. All four are required. */
    @Serializable(with = LoginResponseSessionSerializer::class)
    class Session(
        val token: String,
        val userId: Long,
        val deviceId: Long,
        val providerId: Long,
    ) {
        /** Decoding constructor: bits 1 to 8 mark token, user_id, device_id and provider_id as read. */
        constructor(seen: Int, token: String?, userId: Long, deviceId: Long, providerId: Long) : this(
            kotlin.run {
                if (15 != (seen and 15)) {
                    throwMissingFieldException(seen, 15, LoginResponseSessionSerializer.descriptor)
                }
                token!!
            },
            userId,
            deviceId,
            providerId,
        )

        override fun toString(): String =
            "Session(token=$token, userId=$userId, deviceId=$deviceId, providerId=$providerId)"

        companion object {
            fun serializer(): KSerializer<Session> = LoginResponseSessionSerializer
        }
    }

    override fun toString(): String = "LoginResponse(session=$session)"

    companion object {
        fun serializer(): KSerializer<LoginResponse> = LoginResponseSerializer
    }
}
