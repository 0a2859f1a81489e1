// Copies of library internals that no code of the program calls, moved out of DeviceCallbacks; left out of the build.
// Moved unchanged from device/DeviceCallbacks.kt (session 5, K8): members that copy library internals, in a class no
// file constructs: the ClientApi constructor (Play services client, kind 0), the MeasurementService constructor and
// isPlayStoreVersionSupported (Play measurement's Install Referrer check, kind 16), the kind constructor with the
// CameraX quirks 22/23, accept (Play services location binder call), onFailure(Throwable) (CameraX capture session
// open failure), createModelLoader/createFetcher (Glide Uri/resource loaders) and createEnumSet (Gson's EnumSet
// constructor).

package device

// Imports of DeviceCallbacks.kt (those these lines use):
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import app.lifecycle2.ValueConsumer
import camerasession.CameraSession
import camerasession.SessionStates
import channels.UpdateChannel
import channels.UpdateSender
import client.ClientApi
import com.bumptech.glide.load.data.e_2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.common.internal.zab
import com.google.android.gms.internal.measurement.g4_2
import com.google.gson.JsonIOException
import completion.CompletionSource
import config.BleTagManager
import app.dalnora.connect.FailedConnection
import app.dalnora.connect.SuccessConnection
import connection.BleTag
import app.ble.connection.FailureObserver
import constructors.InstanceCreator
import app.crashreporting.CrashReportManager
import dependencies.Dependency
import encoding.ByteEncoding
import request.RequestFactory
import app.firmware.DfuMode
import app.firmware.FirmwareUpgrader
import strength.SignalNumeric
import firmwarestate.UpgradeCompleted
import firmwarestate.UpgradeConfirming
import firmwarestate.UpgradeDisconnected
import firmwarestate.UpgradeFailed
import firmwarestate.UpgradeStarted
import app.concurrent.futures.ResultListener
import handles.HandleSource
import app.holder2.TaggedHolder
import io.runtime.velmerix.ble.exception.VelmeRixDisconnectedException
import io.runtime.velmerix.exception.VelmeRixException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.URL
import java.util.EnumSet
import java.util.concurrent.CancellationException
import jobs.CompletableTaskHandle
import jobs.TaskHandle
import listeners.BatchListener
import listeners.TaskListener
import app.logging.Logger2
import lookup.IndexedEntry
import lookup.IndexedLookup
import measurement.MeasurementRuntime
import measurement.MeasurementService
import modelloading.FetcherFactory
import modelloading.LoaderFactory
import modelloading.ModelLoader
import modelloading.MultiLoaderFactory
import modelloading.ResourceLoader
import modelloading.UriLoader
import no.nordicsemi.android.support.v18.scanner.b_2
import packages.PackageManagers
import ble.product.ErrorCallback
import quirks.QuirkRegistry
import remote.RemoteClient
import remote.RemoteService
import app.reporting.AttributeReport
import response.Response
import state.StateSink
import app.tasks4.ProductCommandTask
import app.tasks4.ReportBatch
import transport.PacketBuffer
import upgrade.UpgradeCallback
import upload.UploadPipeline
import upload.UploadStage

// ---- Moved from class DeviceCallbacks:
    constructor(client: ClientApi) : this(client, 0) {
        w_2.i(client)
    }


    constructor(holder: MeasurementService) : this(holder.runtime, 16)

    /**
     * Kinds 22 and 23 load a quirk into value, which stays null if that quirk is not registered.
     * Other kinds leave value null.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            22 -> {
                value = QuirkRegistry.quirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            }

            23 -> {
                value = QuirkRegistry.quirks.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            }
        }
    }


    override fun accept(t: Any?, u: Any?) {
        val completion = u as CompletionSource
        val proxy: com.google.android.gms.internal.location.a_2 = (t as RemoteClient).getService() as RemoteService
        val parcelable: Parcelable = value as zab
        val parcel = Parcel.obtain()
        // The parcel layout is the interface token, then 1 to mark a present parcelable, then the
        // parcelable itself. Transaction code 1 is sent with flag 1 (one-way), so no reply parcel
        // is passed.
        parcel.writeInterfaceToken(proxy.j)
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, 0)
        try {
            proxy.i.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even when transact throws.
            parcel.recycle()
        }
        // The result is set only if transact returned without throwing.
        completion.setResult(null)
    }


    /**
     * Runs under the session lock. The opener is always stopped. The session is closed only when
     * the state ordinal is 4, 5 or 6 and the failure is not a cancellation.
     */
    override fun onFailure(t: Throwable?) { synchronized((value as CameraSession).lock) {
        (value as CameraSession).opener.stop()
        val state = SessionStates.ordinalOf((value as CameraSession).state)
        val cancelledManually = state == 4 || state == 5 || state == 6
        if (cancelledManually && t !is CancellationException) { g4_2.r0("CaptureSession", "Opening session with fail " + SessionStates.nameOf((value as CameraSession).state), t)
            (value as CameraSession).closeSession()
        }
    } }


    override fun createModelLoader(multiFactory: MultiLoaderFactory?): ModelLoader {
        // Kind 19 wraps the Uri-to-InputStream loader from multiFactory, which must then be
        // non-null. Other kinds pass this instance as the fetcher factory.
        when (kind) {
            19 -> {
                return ResourceLoader(value as Resources, multiFactory!!.build(Uri::class.java, InputStream::class.java))
            }

            else -> {
                return UriLoader(this)
            }
        }
    }


    override fun createEnumSet(): Any? {
        val type = value as Type
        // Needs a parameterized type whose first argument is a class. For example, EnumSet<Color>
        // yields an empty set of Color. Raw or wildcard types throw.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val elementType = type.getActualTypeArguments()[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // The element type is only known at runtime.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }


    override fun createFetcher(uri: Uri?): e_2 {
        return com.bumptech.glide.load.data.a_2(
            value as ContentResolver, uri, 1
        )
    }

    val isPlayStoreVersionSupported: Boolean
        get() {
            val runtime = value as MeasurementRuntime
            try {
                val packageManager = PackageManagers.of(runtime.context)
                if (packageManager == null) {
                    val log = runtime.logger
                    MeasurementRuntime.ensureInitialized(log)
                    // The logger is initialized before each warning is written.
                    log.warn.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                    return false
                }
                return packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300
            } catch (e: Exception) {
                val log = runtime.logger
                MeasurementRuntime.ensureInitialized(log)
                log.warn.logWithCause(e, "Failed to retrieve Play Store version for Install Referrer")
                return false
            }
        }

