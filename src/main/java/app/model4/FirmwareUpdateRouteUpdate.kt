/*
 * Carries the dalnoraId for the firmware update Update route, and FirmwareUpdateUpdateSerializer
 * converts it. Its companion also supplies typeMap, which maps the exact non-null DalnoraId type
 * to DalnoraIdNavType for navigation to use. An argument declared as DalnoraId? has a different
 * KType and would not match this entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model4

import androidx.navigation.NavType
import app.serialization2.DalnoraIdNavType
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

@Serializable
internal class FirmwareUpdateRouteUpdate {
    val dalnoraId: DalnoraId

    /**
     * Used by the serializer; bit 0 of i must be set. For example, i = 0 means dalnoraId was never
     * read.
     */
    constructor(i: Int, dalnoraId: DalnoraId?) {
        // Mask 1 marks dalnoraId as required. A clear bit 0 therefore makes the call throw
        // MissingFieldException before the field is assigned.
        if (1 != (i and 1)) {
            throwMissingFieldException(
                i,
                1,
                FirmwareUpdateUpdateSerializer.descriptor
            )
            throw NullPointerException()
        }
        this.dalnoraId = dalnoraId!!
    }

    constructor(dalnoraId: DalnoraId) {
        this.dalnoraId = dalnoraId
    }

    /**
     * Equality and hash use dalnoraId alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirmwareUpdateRouteUpdate) return false
        return this.dalnoraId == other.dalnoraId
    }

    override fun hashCode(): Int {
        return this.dalnoraId.hashCode()
    }

    override fun toString(): String {
        // Prints the short name Update rather than the class name.
        return "Update(dalnoraId=" + this.dalnoraId + ")"
    }

    companion object {
        @JvmField
        val cachedSerializer = lazy {
            FirmwareUpdateUpdateSerializer
        }

        fun serializer(): kotlinx.serialization.KSerializer<FirmwareUpdateRouteUpdate> = FirmwareUpdateUpdateSerializer

        /** The navigation types of the route's arguments: dalnoraId travels as JSON. */
        @JvmField
        val typeMap: Map<KType, NavType<*>> = mapOf(typeOf<DalnoraId>() to DalnoraIdNavType(Json, 0))
    }
}
