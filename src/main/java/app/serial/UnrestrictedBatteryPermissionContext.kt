@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumSerializer

/**
 * Why unrestricted battery use is asked for: in general (ordinal 0, the short subtitle), or with
 * both explanation paragraphs (ordinals 1 and 2: after setup, or for out-of-range alerts).
 */
enum class UnrestrictedBatteryPermissionContext : SerializableMarker {
    General,
    Explanation,
    OutOfRange;

    companion object {
        private val enumSerializer: KSerializer<UnrestrictedBatteryPermissionContext> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumSerializer(
                "net.dalnora.app.ui.connectivity.permissioncontext.UnrestrictedBatteryPermissionContext",
                entries.toTypedArray(),
            )
        }

        fun serializer(): KSerializer<UnrestrictedBatteryPermissionContext> = enumSerializer
    }
}
