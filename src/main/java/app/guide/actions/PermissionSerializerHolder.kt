@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.guide.actions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

/**
 * Builds the Permission sealed-class serializer by hand, one object serializer per subclass.
 */
object PermissionSerializerHolder {
    fun serializer(): KSerializer<Permission> {
        val baseClass = Permission::class
        // Subclasses and subclassSerializers are paired by index, so both arrays must keep the
        // same order and length. Otherwise a subclass gets the wrong serializer, or construction
        // fails.
        val subclasses = arrayOf<KClass<out Permission>>(
            BackgroundLocation::class,
            Camera::class,
            Location::class,
            NearbyDevices::class,
            Notifications::class,
            PhysicalActivity::class,
            AppHibernation::class,
            UnrestrictedBattery::class,
            XiaomiAutostart::class
        )
        // These serial names are what gets encoded as the type. Renaming one stops data written
        // under the old name from decoding.
        val subclassSerializers = arrayOf<KSerializer<out Permission>>(
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.BackgroundLocation",
                BackgroundLocation, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.Camera",
                Camera, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.Location",
                Location, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.NearbyDevices",
                NearbyDevices, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.Notifications",
                Notifications, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.PhysicalActivity",
                PhysicalActivity, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.AppHibernation",
                AppHibernation, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.UnrestrictedBattery",
                UnrestrictedBattery, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.XiaomiAutostart",
                XiaomiAutostart, arrayOf()
            )
        )
        // The trailing empty array means the base class has no annotations.
        return SealedClassSerializer(
            "net.dalnora.app.ui.compose.composable.util.permission.Permission",
            baseClass,
            subclasses,
            subclassSerializers,
            arrayOf()
        )
    }
}
