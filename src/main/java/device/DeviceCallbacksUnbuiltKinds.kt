// Kinds of DeviceCallbacks that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from device/DeviceCallbacks.kt (session 5, K8). No file constructs DeviceCallbacks with any of its
// constructors (the only other mention, app/ui/consent/DeviceStateViewModel.java, types a field with it, but
// app/component/ComponentProvider.kt passes a DalnoraCallbacks there; app.firmware.FirmwareUpgrader, which would
// hand it upgrade calls through layout.DispatchHandler kind 26, is built by no file either). These are the program's
// members; each needs names that exist nowhere in the tree (BleTagManager, BleTag/StateSink, UpdateSender/
// UpdateChannel and firmwarestate.*, ProductCommandTask.complete/fail, ReportBatch, UploadPipeline/Dependency/
// UploadStage, TaskHandle, IndexedEntry, PacketBuffer, ByteEncoding, and the interfaces below). createRequest
// (CrashReportManager -> UploadPipeline) may be a library's upload factory; it is kept here with the program's members.
//
// The class declared these supertypes for them (removed from the class with the members):
//   IndexedLookup, RequestFactory, InstanceCreator, ResultListener, ErrorCallback, TaskListener, HandleSource,
//   ValueConsumer, UpgradeCallback, BatchListener, LoaderFactory, FetcherFactory, FailureObserver
// Original class line:
//   class DeviceCallbacks(@JvmField var value: Any?, @JvmField val kind: Int) : IndexedLookup, RequestFactory, InstanceCreator, ResultListener, ErrorCallback, TaskListener, HandleSource, ValueConsumer, UpgradeCallback, BatchListener, LoaderFactory, FetcherFactory, FailureObserver {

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

// ---- Moved from class DeviceCallbacks (members of the program's roles):
    constructor(bleManager: BleTagManager) : this(bleManager, 9)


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


    override fun buildAttributesUrl(productUrl: String?): URL {
        // A null productUrl is concatenated as the text "null".
        return URL(productUrl + "/products/" + ByteEncoding.encode((value as AttributeReport).token.bytes) + "/attributes")
    }

    override fun onError(t: Throwable?) {
        (value as ProductCommandTask).fail(t)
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


    override fun onError(message: String?) {
        (value as ReportBatch).fail(IOException(message))
    }
