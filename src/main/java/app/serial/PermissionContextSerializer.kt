/*
 * Builds a kotlinx.serialization serializer for the sealed PermissionContext hierarchy that covers
 * its location, notification and unrestricted-battery subclasses.
 */
package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

object PermissionContextSerializer {

    /**
     * The subclass and serializer arrays are matched by position, so a new subclass goes at the
     * same index in both. The string is the base descriptor's serial name.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<PermissionContext> = SealedClassSerializer(
        "net.dalnora.app.ui.connectivity.permissioncontext.PermissionContext",
        PermissionContext::class,
        arrayOf<KClass<out PermissionContext>>(
            LocationPermissionContext::class,
            NotificationPermissionContext::class,
            UnrestrictedBatteryPermissionContext::class
        ),
        arrayOf<KSerializer<out PermissionContext>>(
            LocationPermissionContext.serializer(),
            NotificationPermissionContext.serializer(),
            UnrestrictedBatteryPermissionContext.serializer()
        )
    )
}
