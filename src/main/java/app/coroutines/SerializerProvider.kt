@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.guide.actions.AppHibernation
import app.guide.actions.BackgroundLocation
import app.guide.actions.Camera
import app.guide.actions.Location2
import app.guide.actions.NearbyDevices
import app.guide.actions.Notifications
import app.guide.actions.PhysicalActivity
import app.guide.actions.UnrestrictedBattery
import app.guide.actions.XiaomiAutostart
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Lazy initializer of the serializer for one permission object, chosen by [kind]. The serial
 * names match those in PermissionSerializerHolder, so both encode an object the same way.
 */
class SerializerProvider(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        23 -> ObjectSerializer("$PREFIX.AppHibernation", AppHibernation.INSTANCE, arrayOf())
        24 -> ObjectSerializer("$PREFIX.BackgroundLocation", BackgroundLocation.INSTANCE, arrayOf())
        25 -> ObjectSerializer("$PREFIX.Camera", Camera.INSTANCE, arrayOf())
        26 -> ObjectSerializer("$PREFIX.Location", Location2.INSTANCE, arrayOf())
        27 -> ObjectSerializer("$PREFIX.NearbyDevices", NearbyDevices.INSTANCE, arrayOf())
        28 -> ObjectSerializer("$PREFIX.Notifications", Notifications.INSTANCE, arrayOf())
        29 -> ObjectSerializer("$PREFIX.PhysicalActivity", PhysicalActivity.INSTANCE, arrayOf())
        30 -> ObjectSerializer("$PREFIX.UnrestrictedBattery", UnrestrictedBattery.INSTANCE, arrayOf())
        31 -> ObjectSerializer("$PREFIX.XiaomiAutostart", XiaomiAutostart.INSTANCE, arrayOf())
        else -> throw IllegalArgumentException("No serializer for kind $kind")
    }

    private companion object {
        const val PREFIX = "net.dalnora.app.ui.compose.composable.util.permission.Permission"
    }
}
