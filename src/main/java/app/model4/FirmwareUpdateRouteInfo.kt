/*
 * Carries the dalnoraId for the firmware update Info route, and FirmwareUpdateInfoSerializer reads
 * and writes it. Code that opens the route uses the one-argument constructor. Decoding goes
 * through the bitmask constructor, which requires that dalnoraId arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.model4

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.domain.dalnora.DalnoraId

@Serializable
internal class FirmwareUpdateRouteInfo {
    val dalnoraId: DalnoraId

    /**
     * Used by the serializer; bit 0 of i must be set. For example, i = 0 means dalnoraId was never
     * read.
     */
    constructor(i: Int, dalnoraId: DalnoraId?) {
        // The 1 passed on is the mask of required elements, so the thrown MissingFieldException
        // names dalnoraId.
        if (1 != (i and 1)) {
            throwMissingFieldException(
                i,
                1,
                FirmwareUpdateInfoSerializer.descriptor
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
        if (other !is FirmwareUpdateRouteInfo) return false
        return this.dalnoraId == other.dalnoraId
    }

    override fun hashCode(): Int {
        return this.dalnoraId.hashCode()
    }

    override fun toString(): String {
        return "Info(dalnoraId=" + this.dalnoraId + ")"
    }

    companion object {
        /**
         * Holds the same object that serializer() returns, so both paths lead to one serializer.
         */
        @JvmField
        val cachedSerializer = lazy {
            FirmwareUpdateInfoSerializer
        }

        fun serializer(): kotlinx.serialization.KSerializer<FirmwareUpdateRouteInfo> = FirmwareUpdateInfoSerializer
    }
}
