package app.async2

import android.os.Binder
import android.os.StatFs

import com.google.android.gms.internal.measurement.b5_2

import net.dalnora.app.keepalive.KeepAliveService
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
import app.defaults.DefaultsLocals
import app.guide.actions.DeviceSettingType
import app.files.FileSystems
import app.http.AttributeKeys
import app.model.repair.RePairConnectivity
import app.model.repair.RePairExplanation
import app.model6.PairObject
import app.owner.OwnerLocals
import app.serial.LocationPermissionContext
import app.serial.NotificationPermissionContext
import app.permissioncontext.PermissionContextArg
import app.serial.UnrestrictedBatteryPermissionContext
import app.profile.ProfileState
import app.profile.ProfileStateBuilder
import app.state.StateLocals
import app.state.StateRegistry
import app.ui.func.ThunkFunction
import app.units.PackedValue
import kotlin.Pair as Pair2
import app.util.maps.MapBuilders
import json.JsonConfig
import kotlin.reflect.typeOf

/** Produces the default value, serializer or type map selected by [kind]. */
internal class SingletonFactory (val kind: Int) : ThunkFunction<Any?> {
    /**
     * Every call builds a new result. Kinds not listed, from 29 up, fall through to the last
     * branch and give null.
     */
    override fun invoke(): Any? {
        val json = JsonConfig.DEFAULT
        return when (kind) {
            // The read value is discarded, and this kind always yields null.
            0 -> {
                TextCompositionLocals.LOCAL
                null
            }
            // Kinds 1 and 2 give equal values but separate instances.
            1 -> PackedValue(0L)
            2 -> PackedValue(0L)
            3 -> {
                OwnerLocals.LOCAL
                null
            }
            4 -> {
                val fileSystem = FileSystems.SYSTEM
                val directory = FileSystems.TEMP_DIR.resolve("coil3_disk_cache")
                // 10485760 bytes is 10 MiB, the size used when the directory or StatFs throws.
                var maxSize = 10485760L
                // Any exception keeps the 10 MiB default, so cache settings are always returned.
                try {
                    val file = directory.toFile()
                    // mkdir's result is ignored, so an existing directory is fine.
                    file.mkdir()
                    val absolutePath = file.absolutePath
                    val fs = StatFs(absolutePath)
                    val blockCountLong = fs.blockCountLong
                    // 2% of the volume, kept between 10 MB and 250 MB.
                    maxSize = b5_2.l((0.02 * (fs.blockSizeLong * blockCountLong)).toLong(), 10485760L, 262144000L)
                } catch (e: Exception) {}
                DiskCacheSettings(maxSize, fileSystem, directory)
            }
            5 -> jo.a0_2("net.dalnora.app.ui.add.searchandpair.SearchAndPairRoute.Pair", PairObject, emptyArray<Annotation>())
            6 -> jo.c1_2.f("net.dalnora.app.ui.add.SelectedProductInfo", SelectedProductInfo.values())
            7 -> jo.a0_2("net.dalnora.app.ui.unusable.newphone.UnusableNewAndroidPhoneSubprocessRoute.RePairConnectivity", RePairConnectivity, emptyArray<Annotation>())
            8 -> jo.a0_2("net.dalnora.app.ui.unusable.newphone.UnusableNewAndroidPhoneSubprocessRoute.RePairExplanation", RePairExplanation, emptyArray<Annotation>())
            9 -> {
                val type = typeOf<DalnoraId>()
                val navType = SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 18)
                // A one-entry map from DalnoraId to its navigation type.
                MapBuilders.mapOfSingle(Pair2(type, navType))
            }
            10 -> {
                val builder = ProfileStateBuilder()
                ProfileState(builder)
            }
            11 -> {
                KeepAliveService.SERVICE_ID
                Binder()
            }
            12 -> jo.a0_2("net.dalnora.app.ui.connectivity.ConnectivityRoute.Bluetooth", BluetoothRoute, emptyArray<Annotation>())
            13 -> LocationPermissionContext.serializer()
            14 -> {
                val type = typeOf<LocationPermissionContext>()
                val navType = SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 19)
                // A one-entry map for LocationPermissionContext.
                MapBuilders.mapOfSingle(Pair2(type, navType))
            }
            15 -> jo.a0_2("net.dalnora.app.ui.connectivity.ConnectivityRoute.LocationServices", LocationServicesRoute, emptyArray<Annotation>())
            16 -> jo.a0_2("net.dalnora.app.ui.connectivity.ConnectivityRoute.NoInternet", NoInternetRoute, emptyArray<Annotation>())
            17 -> DeviceSettingType.serializer()
            18 -> PermissionContextArg.serializer()
            19 -> DalnoraState.serializer()
            20 -> {
                val pairs = arrayOf(
                    Pair2(typeOf<DeviceSettingType>(), SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 20)),
                    Pair2(typeOf<PermissionContextArg?>(), SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 21)),
                    Pair2(typeOf<DalnoraState>(), SerializableNavType(androidx.datastore.preferences.protobuf.j1_2.e(json), 22))
                )
                // Three entries. The PermissionContextArg key is the nullable type, which is
                // distinct from the non-null one.
                MapBuilders.mapOfAll(*pairs)
            }
            21 -> jo.a0_2("net.dalnora.app.ui.connectivity.ConnectivityRoute.XiaomiAutostartPermission", PlainConnectivityRoute, emptyArray<Annotation>())
            22 -> {
                DefaultsLocals.LOCAL
                DefaultValue.INSTANCE
            }
            23 -> AttributeKeys.create("io.ktor.client.plugins.SaveBody")
            24 -> androidx.compose.runtime.t_2.C(false)
            25 -> jo.c1_2.f("net.dalnora.app.ui.connectivity.permissioncontext.LocationPermissionContext", LocationPermissionContext.values())
            26 -> jo.c1_2.f("net.dalnora.app.ui.connectivity.permissioncontext.NotificationPermissionContext", NotificationPermissionContext.values())
            27 -> jo.c1_2.f("net.dalnora.app.ui.connectivity.permissioncontext.UnrestrictedBatteryPermissionContext", UnrestrictedBatteryPermissionContext.values())
            // Each call gets its own empty registry, backed by an insertion-ordered map.
            28 -> StateRegistry(LinkedHashMap())
            else -> {
                StateLocals.LOCAL
                null
            }
        }
    }
}
