@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumSerializer

/**
 * Why notifications are asked for, which picks the texts of the notification permission screen:
 * from the beginner's guide after a ringing step (ordinal 0, short out-of-range subtitle and the
 * guide's secondary description), with the two-paragraph explanation (ordinal 1), or for
 * out-of-range alerts (ordinal 2, same texts as ordinal 0).
 */
enum class NotificationPermissionContext : SerializableMarker {
    BeginnersGuide,
    Explanation,
    OutOfRange;

    companion object {
        private val enumSerializer: KSerializer<NotificationPermissionContext> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            EnumSerializer(
                "net.dalnora.app.ui.connectivity.permissioncontext.NotificationPermissionContext",
                entries.toTypedArray(),
            )
        }

        fun serializer(): KSerializer<NotificationPermissionContext> = enumSerializer
    }
}
