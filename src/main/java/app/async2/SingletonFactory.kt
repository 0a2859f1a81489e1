/*
 * Produces a value chosen by an integer kind code each time it is invoked. Kinds 0, 3 and every
 * unlisted code give null, and kinds 1 and 2 give a zero PackedValue. Kind 4 builds disk-cache
 * settings sized from the temporary volume. Several kinds return serializers for singleton routes
 * or enums. Kinds 9, 14 and 20 return maps from reflected types to SerializableNavType instances
 * that share one Json configuration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.async2

import android.os.Binder
import android.os.StatFs

import com.google.android.gms.internal.measurement.b5_2

import net.dalnora.app.ui.add.SelectedProductInfo
import net.dalnora.domain.dalnora.DalnoraId

import app.analytics2.DalnoraState
import app.cache.DiskCacheSettings
import app.dalnora.add.SerializableNavType
import app.connectivity.BluetoothRoute
import app.connectivity.LocationServicesRoute
import app.connectivity.NoInternetRoute
import app.connectivity.PlainConnectivityRoute
import app.defaults.DefaultValue
import app.guide.actions.DeviceSettingType
import okio.FileSystem
import io.ktor.util.AttributeKey
import app.model.repair.RePairConnectivity
import app.model.repair.RePairExplanation
import app.model6.PairObject
import app.serial.LocationPermissionContext
import app.serial.NotificationPermissionContext
import app.serial.PermissionContext
import app.serial.PermissionContextSerializer
import app.serial.UnrestrictedBatteryPermissionContext
import app.profile.ProfileState
import app.profile.ProfileStateBuilder
import app.state.StateRegistry
import app.ui.func.ThunkFunction
import app.units.PackedValue
import kotlin.Pair as Pair2
import json.JsonConfig
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.typeOf

/** Produces the default value, serializer or type map selected by [kind]. */
internal class SingletonFactory (val kind: Int) : ThunkFunction<Any?> {
    /**
     * Nothing is cached here, so each call builds a new object, except where an existing INSTANCE
     * is returned.
     */
    override fun invoke(): Any? {
        // Read on every call, but only kinds 9, 14 and 20 use it.
        val json = JsonConfig
        return when (kind) {
            0 -> {
                null
            }
            1 -> PackedValue(0L)
            2 -> PackedValue(0L)
            3 -> {
                null
            }
            4 -> {
                val fileSystem = FileSystem.SYSTEM
                val directory = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")
                // This fallback size is kept if any step inside the try throws.
                var maxSize = 10485760L
                try {
                    val file = directory.toFile()
                    // The result of mkdir is ignored; the StatFs call below works on this same
                    // path whether or not the directory was just created.
                    file.mkdir()
                    val absolutePath = file.absolutePath
                    val fs = StatFs(absolutePath)
                    val blockCountLong = fs.blockCountLong
                    // 2% of the volume, kept between 10 MB and 250 MB.
                    maxSize = b5_2.l((0.02 * (fs.blockSizeLong * blockCountLong)).toLong(), 10485760L, 262144000L)
                } catch (e: Exception) {}
                DiskCacheSettings(maxSize, fileSystem, directory)
            }
            // Each singleton route serializer pairs a serial name with its INSTANCE and an empty
            // annotation array; kinds 7, 8, 12, 15, 16 and 21 follow the same pattern.
            5 -> ObjectSerializer("net.dalnora.app.ui.add.searchandpair.SearchAndPairRoute.Pair", PairObject.INSTANCE, emptyArray<Annotation>())
            // Builds from a serial name plus every entry from values(); kinds 25 to 27 repeat this
            // for the three permission-context enums.
            6 -> jo.c1_2.f("net.dalnora.app.ui.add.SelectedProductInfo", SelectedProductInfo.values())
            7 -> ObjectSerializer("net.dalnora.app.ui.unusable.newphone.UnusableNewAndroidPhoneSubprocessRoute.RePairConnectivity", RePairConnectivity.INSTANCE, emptyArray<Annotation>())
            8 -> ObjectSerializer("net.dalnora.app.ui.unusable.newphone.UnusableNewAndroidPhoneSubprocessRoute.RePairExplanation", RePairExplanation.INSTANCE, emptyArray<Annotation>())
            9 -> {
                val type = typeOf<DalnoraId>()
                val navType = SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 18)
                // A one-entry map from DalnoraId to its navigation type.
                mapOf(Pair2(type, navType))
            }
            10 -> {
                val builder = ProfileStateBuilder()
                // A new builder is used each time, so no state is shared between returned
                // ProfileStates.
                ProfileState(builder)
            }
            11 -> {
                // Each call returns a new Binder.
                Binder()
            }
            12 -> ObjectSerializer("net.dalnora.app.ui.connectivity.ConnectivityRoute.Bluetooth", BluetoothRoute.INSTANCE, emptyArray<Annotation>())
            13 -> LocationPermissionContext.serializer()
            14 -> {
                val type = typeOf<LocationPermissionContext>()
                val navType = SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 19)
                mapOf(Pair2(type, navType))
            }
            15 -> ObjectSerializer("net.dalnora.app.ui.connectivity.ConnectivityRoute.LocationServices", LocationServicesRoute.INSTANCE, emptyArray<Annotation>())
            16 -> ObjectSerializer("net.dalnora.app.ui.connectivity.ConnectivityRoute.NoInternet", NoInternetRoute.INSTANCE, emptyArray<Annotation>())
            17 -> DeviceSettingType.serializer()
            18 -> PermissionContextSerializer.serializer()
            19 -> DalnoraState.Companion.serializer()
            20 -> {
                val pairs = arrayOf(
                    Pair2(typeOf<DeviceSettingType>(), SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 20)),
                    Pair2(typeOf<PermissionContext?>(), SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 21)),
                    Pair2(typeOf<DalnoraState>(), SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 22))
                )
                // Three entries. The PermissionContext key is the nullable type, which is
                // distinct from the non-null one.
                mapOf(*pairs)
            }
            21 -> ObjectSerializer("net.dalnora.app.ui.connectivity.ConnectivityRoute.XiaomiAutostartPermission", PlainConnectivityRoute.INSTANCE, emptyArray<Annotation>())
            22 -> {
                DefaultValue.INSTANCE
            }
            // A new key object is created on every call, identified by the SaveBody name.
            23 -> AttributeKey<Any>("io.ktor.client.plugins.SaveBody")
            24 -> androidx.compose.runtime.t_2.C(false)
            25 -> jo.c1_2.f("net.dalnora.app.ui.connectivity.permissioncontext.LocationPermissionContext", LocationPermissionContext.values())
            26 -> jo.c1_2.f("net.dalnora.app.ui.connectivity.permissioncontext.NotificationPermissionContext", NotificationPermissionContext.values())
            27 -> jo.c1_2.f("net.dalnora.app.ui.connectivity.permissioncontext.UnrestrictedBatteryPermissionContext", UnrestrictedBatteryPermissionContext.values())
            // The backing LinkedHashMap starts empty and keeps entries in insertion order.
            28 -> StateRegistry(LinkedHashMap())
            else -> {
                // Unknown kinds return null, the same result as kinds 0 and 3, so a caller cannot
                // tell them apart by the result.
                null
            }
        }
    }
}
