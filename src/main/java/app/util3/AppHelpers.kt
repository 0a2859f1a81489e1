package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.video.internal.encoder.EncodeException
import androidx.lifecycle.l1_2
import androidx.lifecycle.ViewModelProvider as n1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as o_2
import androidx.lifecycle.ViewModelStoreOwner as p1_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.async.Continuation
import app.async.ResultHolder
import app.async.Task
import app.buffer.BufferFiles
import app.bundle.BundleCallback
import app.compose.view.ConfirmationDialog
import app.device.DeviceType
import app.drawable.FrameLoader
import app.drawable.WebpDrawable
import app.encoder.EncodedFrame
import app.encoder.EncodingListener
import androidx.compose.ui.text.font.FontWeight as FontStyle
import app.image.options.Options
import app.image.options.RankedFileEncoder
import app.imaging.BitmapConversions
import kotlin.Pair as Pair2
import app.media.ByteBufferMediaSource
import app.media.MediaSourceInitializer
import app.modules.ModuleSelectionPolicy
import app.modules.ModuleVersions
import app.processing.ProcessingInput
import app.resource.ResourceHolder
import app.bonding.state.DisconnectReason
import app.util2.CapturedImage
import app.util2.ImageReaderHolder
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.CreationExtras.Empty as CreationExtrasEmpty
import androidx.lifecycle.viewmodel.CreationExtras.Key as CreationExtrasKey
import net.dalnora.app.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.libraries.places.internal.dx_2
import com.google.android.libraries.places.internal.jk0
import com.google.android.libraries.places.internal.vg0
import com.google.android.libraries.places.internal.yg0
import com.google.android.play.core.appupdate.b_2
import com.google.firebase.messaging.i_2
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import net.dalnora.domain.dalnora.DalnoraId
import places.request.PhotoResult
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.logging.Level
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

/**
 * Holds various helper functions for the app
 */
class AppHelpers : CreationExtrasKey<Any?>, Preference.SummaryProvider<Preference>, MediaSourceInitializer, Continuation, BundleCallback,
    RankedFileEncoder, ModuleSelectionPolicy, EncodingListener {

    companion object {
        var sharedInstance: AppHelpers? = null

        var fallbackInstance: AppHelpers? = null

        /**
         * The dialog result is stored under the single key "result".
         */
        fun resultBundle(action: CustomDialogAction, data: Parcelable?): Bundle =
            b_2.q(
                Pair2(
                    "result",
                    CustomDialogResult(action, data)
                )
            )

        /**
         * When the owner is an o_2, its own factory is the default; otherwise the default factory
         * is used.
         */
        fun createViewModelProvider(
            owner: p1_2,
            factory: n1_2.Factory = if (owner is o_2) owner.defaultViewModelProviderFactory else
                n1_2.NewInstanceFactory.instance
        ): n1_2 {
            // Extras follow the same rule as the factory: the owner's own when it is an o_2,
            // otherwise an empty set.
            val extras: CreationExtras = if (owner is o_2) owner.defaultViewModelCreationExtras else
                CreationExtrasEmpty
            return n1_2(owner.viewModelStore, factory, extras)
        }

        fun createTypeface(familyName: String?, weight: FontStyle, style: Int): Typeface {
            // Typeface.DEFAULT is returned directly only when style is 0, the weight is NORMAL and
            // no family name is given.
            if (style == 0 && weight == FontStyle.Normal &&
                (familyName == null || familyName.isEmpty())
            ) {
                return Typeface.DEFAULT
            }

            // Only style 1 turns on italic; every other style value gives an upright face. A
            // non-null family name, even an empty one, is used as the base typeface.
            return Typeface.create(
                familyName?.let {
                    Typeface.create(
                        familyName,
                        Typeface.NORMAL
                    )
                } ?: Typeface.DEFAULT,
                weight.weight,
                style == 1
            )
        }

        /**
         * The first entry with a matching revision is returned, or null when none matches.
         */
        fun findByHardwareRevision(hardwareRevision: String): DeviceType? {
            return DeviceType.entries.firstOrNull { it.hardwareRevision == hardwareRevision }
        }

        fun errorDialog(
            context: Context,
            title: String?,
            message: String?
        ): ConfirmationDialog {
            // With no title given, the generic error title is used. The dialog has only a close
            // button, carries no data and can be dismissed.
            return newDialogWithId(
                "error_dialog",
                title ?: context.getString(
                    R.string.dialog_title_error
                ),
                message,
                context.getString(R.string.dialog_button_close),
                null,
                null,
                true
            )
        }

        fun newDialog(
            requestKey: String?,
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            data: Parcelable?,
            isMessageClickable: Boolean,
            isDismissable: Boolean
        ): ConfirmationDialog {
            return ConfirmationDialog().apply {
                // These argument keys are what the dialog reads back, so a renamed key here loses
                // that value.
                setArguments(
                    b_2.q(
                        Pair2("request_key", requestKey),
                        Pair2("title", title),
                        Pair2("message", message),
                        Pair2("positive_button_text", positiveButtonText),
                        Pair2("negative_button_text", negativeButtonText),
                        Pair2("data", data),
                        Pair2("is_message_clickable", isMessageClickable),
                        Pair2("is_dismissable", isDismissable)
                    )
                )
            }
        }

        fun newDialogFromResources(
            context: Context,
            requestKey: String?,
            title: Int,
            message: Int,
            positiveButtonText: Int,
            negativeButtonText: Int,
            data: Bundle? = null,
            isMessageClickable: Boolean = false
        ): ConfirmationDialog {
            return newDialog(
                requestKey = requestKey,
                title = if (title != 0) context.getString(title) else null,
                message = if (message != 0) context.getString(message) else null,
                positiveButtonText = if (positiveButtonText != 0) context.getString(positiveButtonText) else null,
                negativeButtonText = if (negativeButtonText != 0) context.getString(negativeButtonText) else null,
                data = data,
                isMessageClickable = isMessageClickable,
                true
            )
        }

        fun newDialogWithId(
            requestKey: String?,
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            data: DalnoraId? = null,
            isDismissable: Boolean = true
        ): ConfirmationDialog {
            return newDialog(
                requestKey = requestKey,
                title = title,
                message = message,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                data = data,
                isMessageClickable = false,
                isDismissable
            )
        }

        /**
         * Codes 6 to 9, and any value not listed, map to UNKNOWN.
         */
        fun Int.toDisconnectReason() = when (this) {
            0 -> DisconnectReason.SUCCESS
            1 -> DisconnectReason.TERMINATE_LOCAL_HOST
            2 -> DisconnectReason.TERMINATE_PEER_USER
            3 -> DisconnectReason.LINK_LOSS
            4 -> DisconnectReason.NOT_SUPPORTED
            5 -> DisconnectReason.CANCELLED
            10 -> DisconnectReason.TIMEOUT
            else -> DisconnectReason.UNKNOWN
        }
    }

    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    // Reads the session's cipher suite and first certificates; a missing peer certificate is only logged
    constructor(session: SSLSession) {
        // A kind of 11 marks an instance built from a TLS session.
        kind = 11
        session.cipherSuite
        val localCertificates = session.localCertificates
        if (localCertificates != null) {
            val certificate = localCertificates[0]
        }
        try {
            val peerCertificates = session.peerCertificates
            if (peerCertificates != null) {
                val certificate = peerCertificates[0]
            }
        } catch (e: SSLPeerUnverifiedException) {
            // A peer that cannot be verified is only logged at FINE level, and construction still
            // succeeds.
            dx_2.d.logp(
                Level.FINE,
                "io.grpc.InternalChannelz\$Tls",
                "<init>",
                "Peer cert not available for peerHost=" + session.peerHost,
                e
            )
        }
    }

    @Throws(Exception::class)
    fun convertImage(outputData: Any?): Any? {
        // The output data must be a ProcessingInput; any other type fails with ClassCastException.
        val input = outputData as ProcessingInput
        var result: Any? = null

        val imageFormat = input.format
        val image = input.image
        val rotationDegrees = input.rotationDegrees

        var imageReaderProxy: ImageReaderHolder? = null

        try {
            when (imageFormat) {
                ImageFormat.YUV_420_888 -> {
                    val capturedImage = image as CapturedImage

                    // A rotation of 90 or 270 degrees swaps the output dimensions, so a 640x480
                    // image rotated by 90 needs a 480x640 reader.
                    val isRotatedByExif = (rotationDegrees % 180 != 0)

                    val width = if (isRotatedByExif) capturedImage.height else capturedImage.width
                    val height =
                        if (isRotatedByExif) capturedImage.width else capturedImage.height

                    imageReaderProxy = ImageReaderHolder(
                        z3_2.L(
                            width,
                            height,
                            1,
                            2
                        )
                    )

                    // The scratch buffer holds four bytes per source pixel, so a 640x480 image
                    // takes 1,228,800 bytes.
                    val nv21Image = ImageProcessingUtil.c(
                        capturedImage,
                        imageReaderProxy,
                        ByteBuffer.allocateDirect(
                            capturedImage.width * capturedImage.height * 4
                        ),
                        rotationDegrees,
                        false
                    )

                    // The source image is closed as soon as conversion returns, even when
                    // conversion produced nothing, so the null check below does not leak it.
                    capturedImage.close()

                    if (nv21Image == null) {
                        throw ImageCaptureException("Can't covert YUV to RGB", null)
                    }
                    result = BitmapConversions.toBitmap(nv21Image)
                    nv21Image.close()
                }

                ImageFormat.JPEG, ImageFormat.JPEG_R -> {
                    val capturedImage = image as CapturedImage

                    val postviewBitmap = BitmapConversions.toBitmap(capturedImage)

                    // The captured image is closed once it has been decoded to a bitmap. The
                    // rotation below only uses the decoded copy.
                    capturedImage.close()

                    // The decoded bitmap is rotated by the requested degrees, with filtering
                    // enabled so the resampled pixels are smoothed.
                    val matrix = Matrix()
                    matrix.postRotate(rotationDegrees.toFloat())
                    result = Bitmap.createBitmap(
                        postviewBitmap,
                        0,
                        0,
                        postviewBitmap.width,
                        postviewBitmap.height,
                        matrix,
                        true
                    )
                }

                else -> throw IllegalArgumentException(
                    "Invalid postview image format : $imageFormat"
                )
            }
        } catch (e: UnsupportedOperationException) {
            // Any format other than YUV is reported as JPEG here. Unknown formats fail earlier
            // with IllegalArgumentException, which this catch does not handle.
            val formatString = if (imageFormat == ImageFormat.YUV_420_888) "YUV" else "JPEG"
            throw ImageCaptureException(
                "Can't convert $formatString to bitmap",
                e
            )
        } finally {
            // The reader is closed on every path, including the exceptions thrown above. A JPEG
            // input never creates one, so the null check is needed.
            imageReaderProxy?.close()
        }

        return result
    }

    /**
     * The priority is fixed at 1 regardless of the options.
     */
    override fun getPriority(options: Options): Int {
        return 1
    }

    override fun release() {}

    override fun encode(data: Any?, file: File, options: Options): Boolean {
        val drawable = (data as ResourceHolder).get() as WebpDrawable

        try {
            BufferFiles.writeToFile(
                (drawable.state.frameLoader as FrameLoader).decoder.data.asReadOnlyBuffer(),
                file
            )
            return true
        } catch (e: IOException) {
            // Level 5 is WARN. A failed write is logged only when that level is enabled, and it
            // returns false instead of throwing.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }

            return false
        }
    }

    override fun onEncodeError(e: EncodeException) {
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val pref = preference as ListPreference
        if (TextUtils.isEmpty(pref.entry)) {
            return pref.context.getString(R.string.not_set)
        }
        return pref.entry
    }

    @Throws(IOException::class)
    override fun setDataSource(retriever: MediaExtractor, data: Any?) {
        // The data must be a ByteBuffer; any other type fails with ClassCastException.
        val buffer = data as ByteBuffer
        retriever.setDataSource(ByteBufferMediaSource(buffer))
    }

    override fun checkAvailability(
        context: Context,
        packageName: String?,
        availability: ModuleVersions
    ): jk0 {
        val availabilityStatus = jk0()
        availabilityStatus.a = availability.getLocalVersion(context, packageName)

        // A nonzero local version sets c to -1 without querying the remote version. When both
        // versions are 0, c keeps the value jk0 starts with.
        if (availabilityStatus.a != 0) {
            availabilityStatus.c = -1
        } else {
            availabilityStatus.b = availability.getRemoteVersion(context, packageName, true)
            if (availabilityStatus.b != 0) {
                availabilityStatus.c = 1
            }
        }

        return availabilityStatus
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, data: Any?) {
        // The data must be a ByteBuffer here as well.
        val buffer = data as ByteBuffer
        retriever.setDataSource(ByteBufferMediaSource(buffer))
    }

    override fun onCompleted(frame: EncodedFrame) {}

    override fun onMessagingEvent(event: i_2) {}

    override fun receive(bundle: Bundle) {
        // Level 3 is DEBUG, so this message only appears when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    @Throws(ApiException::class)
    override fun then(task: Task): Any {
        // The value of kind picks the behaviour. 12 maps location failures to ApiException, 13
        // wraps a photo result, and every other value throws ApiException with status 13.
        when (kind) {
            12 -> {
                val resultHolder = ResultHolder()
                // Cancellation is checked first, so a cancelled task with no result reports status
                // 16 and not 8.
                when {
                    task.canceled -> {
                        resultHolder.setException(
                            ApiException(
                                Status(
                                    16,
                                    "Location request was cancelled. Please try again."
                                )
                            )
                        )
                    }
                    task.getException() == null && task.getResult() == null -> {
                        resultHolder.setException(
                            ApiException(
                                Status(
                                    8,
                                    "Location unavailable."
                                )
                            )
                        )
                    }
                }

                // The original task is returned unchanged unless one of the two failure cases
                // above set an exception.
                return if (resultHolder.task.getException() != null) resultHolder.task else task
            }
            13 -> {
                return PhotoResult(
                    (task.getResult() as vg0).a
                )
            }
            else -> {
                task.getResult() as yg0
                TextUtils.isEmpty(null)
                throw ApiException(
                    Status(
                        13,
                        null
                    )
                )
            }
        }
    }
}
