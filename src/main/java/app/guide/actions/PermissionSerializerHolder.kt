/*
 * Builds a polymorphic serializer for the DeviceSettingType sealed hierarchy from two parallel
 * arrays: the nine subclass KClasses and one ObjectSerializer per singleton, matched by index.
 * SealedClassSerializer pairs them to write each object's serial name as its type tag and to pick
 * the singleton back from that name. A new serializer is built on every call. The suppressions and
 * opt-in allow use of the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.guide.actions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

object PermissionSerializerHolder {
    fun serializer(): KSerializer<DeviceSettingType> {
        val baseClass = DeviceSettingType::class
        // The order here must match subclassSerializers entry for entry; SealedClassSerializer
        // rejects arrays of different lengths.
        val subclasses = arrayOf<KClass<out DeviceSettingType>>(
            BackgroundLocation::class,
            Camera::class,
            Location2::class,
            NearbyDevices::class,
            Notifications::class,
            PhysicalActivity::class,
            AppHibernation::class,
            UnrestrictedBattery::class,
            XiaomiAutostart::class
        )
        // Serial names, not class names, are the type tags in the output; Location2, for example,
        // is tagged with the name ending in .Location. The names must be distinct so decoding can
        // resolve a single subclass.
        val subclassSerializers = arrayOf<KSerializer<out DeviceSettingType>>(
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.BackgroundLocation",
                BackgroundLocation.INSTANCE, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.Camera",
                Camera.INSTANCE, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.Location",
                Location2.INSTANCE, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.NearbyDevices",
                NearbyDevices.INSTANCE, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.Notifications",
                Notifications.INSTANCE, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.PhysicalActivity",
                PhysicalActivity.INSTANCE, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.AppHibernation",
                AppHibernation.INSTANCE, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.UnrestrictedBattery",
                UnrestrictedBattery.INSTANCE, arrayOf()
            ),
            ObjectSerializer(
                "net.dalnora.app.ui.compose.composable.util.permission.Permission.XiaomiAutostart",
                XiaomiAutostart.INSTANCE, arrayOf()
            )
        )
        // The first argument is the base type's serial name; the trailing empty array means no
        // class annotations.
        return SealedClassSerializer(
            "net.dalnora.app.ui.compose.composable.util.permission.Permission",
            baseClass,
            subclasses,
            subclassSerializers,
            arrayOf()
        )
    }
}
