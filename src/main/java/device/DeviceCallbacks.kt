package device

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

/**
 * One class backs many callback interfaces. What value holds depends on the constructor and on
 * kind. Each method casts value to the type it needs, so calling a method on an instance built for
 * another role throws ClassCastException.
 */
class DeviceCallbacks(@JvmField var value: Any?, @JvmField val kind: Int) : IndexedLookup, RequestFactory, InstanceCreator, ResultListener, ErrorCallback, TaskListener, HandleSource, ValueConsumer, UpgradeCallback, BatchListener, LoaderFactory, FetcherFactory, FailureObserver {
    constructor(client: ClientApi) : this(client, 0) {
        w_2.i(client)
    }

    constructor(bleManager: BleTagManager) : this(bleManager, 9)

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

    /**
     * Here value is another DeviceCallbacks whose own value is the state sink.
     */
    override fun onConnected(dalnora: BleTag) {
        @Suppress("NAME_SHADOWING") val value = value as DeviceCallbacks
        val config = dalnora.config
        (value.value as StateSink).emit(
            SuccessConnection(
                config
            )
        )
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

    override fun onUpgradeFailed(state: Any?, cause: VelmeRixException) {
        state as DfuMode
        val sender = value as UpdateSender
        if (Logger2.isLoggable(5)) {
            Logger2.log(5, "onUpgradeFailed: $cause", cause)
        }
        // A disconnect is reported as its own state and any other failure as a generic one. The
        // channel is closed in both cases.
        if (cause is VelmeRixDisconnectedException) {
            b_2.y(sender, UpgradeDisconnected.INSTANCE)
        } else {
            b_2.y(sender, UpgradeFailed.INSTANCE)
        }
        (sender as UpdateChannel).close(null)
    }

    override fun onSuccess(result: Any?) {
        // Kind 5 ignores the result. Every other kind completes the task.
        when (kind) {
            5 -> { result as Void?; }

            else -> { result as Void?; (value as ProductCommandTask).complete() }
        }
    }

    override fun createRequest(): Any? {
        val holder = value as CrashReportManager
        return UploadPipeline(
            holder.first as Dependency,
            holder.second as Dependency,
            holder.third as Dependency,
            holder.fourth as Dependency,
            holder.fifth as UploadStage,
            holder.sixth as UploadStage,
            holder.seventh as TaggedHolder
        )
    }

    override fun onUpgradeCanceled(state: Any?) {
        state as DfuMode
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "onUpgradeCanceled", null)
        }
    }

    override fun onStateChanged(previousState: DfuMode?, newState: DfuMode?) {
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "onStateChanged: $previousState -> $newState", null)
        }
        if (newState == DfuMode.CONFIRM) b_2.y(value as UpdateSender, UpgradeConfirming.INSTANCE)
    }

    override fun invoke(): TaskHandle {
        return value as CompletableTaskHandle
    }

    override fun get(position: Int): IndexedEntry {
        return value as IndexedEntry
    }

    override fun onDone(result: Any?) {
        result as Void?; (value as ReportBatch).complete()
    }

    override fun getMimeType(): String {
        return "application/vnd.example.tlv.attributes"
    }

    override fun onUploadProgressChanged(sent: Int, total: Int, uploadNanos: Long) {
        // Float division never throws. With total 0 this gives NaN or Infinity. For example, 512
        // of 2048 gives 0.25.
        val progress = sent.toFloat() / total
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "onUploadProgressChanged: progress ($sent/$total)", null)
        }
        val sender = value as UpdateSender
        (sender as UpdateChannel).offer(SignalNumeric(progress))
    }

    /**
     * Accumulates response chunks. On the first chunk (state2 == 0), the header's length plus the
     * 8 header bytes becomes the expected size, kept in value. For example, length 100 means 108
     * bytes expected. Later chunks rely on value already being that Int.
     */
    fun isResponseComplete(data: PacketBuffer, incoming: ByteArray?, state2: Int): Boolean {
        val responseBuffer = data.stream as ByteArrayOutputStream
        if (incoming != null) responseBuffer.write(incoming, 0, incoming.size)
        if (state2 == 0) {
            // A null first chunk, a short header or a rejected length all end the response at once
            // by returning true.
            if (incoming == null) {
                return true
            }
            try {
                if (incoming.size < 8) {
                    throw IOException("Invalid VelmeRixHeader")
                }
                val length = Response.fromBytes(incoming).length
                if (length > 2500) {
                    throw IOException("Invalid VelmeRixHeader")
                }
                value = length + 8
            } catch (exception: IOException) {
                return true
            }
        }
        // Exact equality: a buffer that grows past the expected size never reports complete.
        return responseBuffer.size() == value as Int
    }

    override fun onFailure(dalnora: BleTag, exception: Exception?) {
        @Suppress("NAME_SHADOWING") val value = value as DeviceCallbacks
        val config = dalnora.config
        if (Logger2.isLoggable(6)) Logger2.log(6, "Failed to write password.", exception)
        (value.value as StateSink).emit(
            FailedConnection(
                config
            )
        )
    }

    override fun parseEmptyResponse(body: String?): Any? {
        // Both a null body and an empty body pass; any other content throws.
        if (!TextUtils.isEmpty(body)) throw Exception("Response not empty")
        return null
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

    override fun buildAttributesUrl(productUrl: String?): URL {
        // A null productUrl is concatenated as the text "null".
        return URL(productUrl + "/products/" + ByteEncoding.encode((value as AttributeReport).token.bytes) + "/attributes")
    }

    override fun onError(t: Throwable?) {
        (value as ProductCommandTask).fail(t)
    }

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

    override fun onUpgradeStarted(upgrader: FirmwareUpgrader?) {
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "onUpgradeStarted", null)
        }
        b_2.y(value as UpdateSender, UpgradeStarted.INSTANCE)
    }

    override fun onUpgradeCompleted() {
        @Suppress("NAME_SHADOWING") val value = value as UpdateSender
        if (Logger2.isLoggable(3)) {
            Logger2.log(3, "onUpgradeCompleted", null)
        }
        b_2.y(value, UpgradeCompleted.INSTANCE)
        (value as UpdateChannel).close(null)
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

    override fun getAttributesEncoded(): String {
        val attributes = (value as AttributeReport).attributes
        // Null or zero-length attributes throw rather than being encoded.
        if (attributes != null) {
            val payload = attributes.bytes
            if (payload.size != 0) {
                return ByteEncoding.encode(payload)
            }
        }
        throw IllegalArgumentException("Attributes are null or empty")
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

    override fun onError(message: String?) {
        (value as ReportBatch).fail(IOException(message))
    }
}
