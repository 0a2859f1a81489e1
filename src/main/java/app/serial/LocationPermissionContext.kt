@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumSerializer

/**
 * Why location is asked for, which picks the texts of the location permission screen: for the
 * tags' last phone location and out-of-range alerts in general (ordinal 0), or for out-of-range
 * alerts alone (ordinal 1, the "ContextOutOfRange" texts).
 */
enum class LocationPermissionContext : SerializableMarker {
    LastPhoneLocationAndOOR,
    OutOfRange;

    companion object {
        private val enumSerializer: KSerializer<LocationPermissionContext> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumSerializer(
                "net.dalnora.app.ui.connectivity.permissioncontext.LocationPermissionContext",
                entries.toTypedArray(),
            )
        }

        fun serializer(): KSerializer<LocationPermissionContext> = enumSerializer
    }
}
