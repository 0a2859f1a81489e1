// Copies of library internals that no code of the program calls, moved out of AppHelpers; left out of the build.
// Moved unchanged from app/util3/AppHelpers.kt (companion object): resolveFeatureGroup, CameraX's
// DefaultFeatureGroupResolver; no file calls it.

package app.util3

// Imports these lines used in AppHelpers.kt:
import app.camera.core.CameraInfoInternal
import app.common.EmptySet
import app.coroutines.DispatchAdapter
import app.feature.ResolvedFeatureGroup
import app.feature.UseCaseType
import app.preferences.BasePreferencesStore
import app.resolver.FeatureGroupSupported
import app.resolver.FeatureGroupUnsupported
import app.resolver.FeatureRequirementMissing
import app.resolver.UseCaseUnsupported
import app.util2.SessionConfig
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.ja0
import kotlin.NoWhenBranchMatchedException
// Imports of the members moved in Wave W (end of file):
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.video.internal.encoder.EncodeException
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.async.Continuation
import app.async.ResultHolder
import app.async.Task
import app.buffer.BufferFiles
import app.bundle.BundleCallback
import app.drawable.FrameLoader
import app.drawable.WebpDrawable
import app.encoder.EncodedFrame
import app.encoder.EncodingListener
import app.image.options.Options
import app.image.options.RankedFileEncoder
import app.imaging.BitmapConversions
import app.media.ByteBufferMediaSource
import app.media.MediaSourceInitializer
import app.modules.ModuleSelectionPolicy
import app.modules.ModuleVersions
import app.processing.ProcessingInput
import app.resource.ResourceHolder
import app.util2.CapturedImage
import app.util2.ImageReaderHolder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.libraries.places.internal.dx_2
import com.google.android.libraries.places.internal.jk0
import com.google.android.libraries.places.internal.vg0
import com.google.android.libraries.places.internal.yg0
import com.google.firebase.messaging.i_2
import places.request.PhotoResult
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.logging.Level
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

        /**
         * Resolves the feature group requested by [sessionConfig] for the camera described by
         * [cameraInfoInternal].
         *
         * @return the resolved group, or `null` if no feature was requested
         * @throws IllegalArgumentException if a use case or the group is not supported, or a
         * feature needs another one that was not added
         */
        fun resolveFeatureGroup(
            sessionConfig: SessionConfig,
            cameraInfoInternal: CameraInfoInternal
        ): ResolvedFeatureGroup? {
            val featureGroupResolver = DispatchAdapter(cameraInfoInternal, 22)
            val requiredFeatures = sessionConfig.requiredFeatures
            val preferredFeatures = sessionConfig.preferredFeatures
            g4_2.x(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " +
                        cameraInfoInternal.getLensFacing()
            )

            // Feature required or preferred?
            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                // When no feature is requested, null is returned before any use case is validated.
                return null
            }

            val useCases = sessionConfig.useCases

            // Must have at least 1 feature
            require(!(requiredFeatures.isEmpty() && preferredFeatures.isEmpty())) {
                "Must have at least one required or preferred feature"
            }

            var result: Any? = null

            // Every use case must have a defined type
            for (useCase in useCases) {
                // The first use case whose type is UNDEFINED ends the scan and becomes the error
                // result.
                if (ja0.m(useCase) == UseCaseType.UNDEFINED) {
                    result = UseCaseUnsupported(useCase)
                    break
                }
            }

            // Check required features for missing dependencies
            if (result == null) {
                // A required feature with a missing dependency fails the whole resolution. A
                // preferred one is only dropped further down.
                for (requiredFeature in requiredFeatures) {
                    val errorResult = DispatchAdapter.findMissingDependency(requiredFeature, useCases)
                    if (errorResult != null) {
                        result = errorResult
                        break
                    }
                }
            }

            // Filter out preferred features that are not supported
            if (result == null) {
                val filteredPreferredFeatures: MutableList<BasePreferencesStore> = java.util.ArrayList()

                for (preferredFeature in preferredFeatures) {
                    val errorResult =
                        DispatchAdapter.findMissingDependency(preferredFeature, useCases)
                    if (errorResult != null) {
                        g4_2.x(
                            "DefaultFeatureGroupResolver",
                            "resolveFeatureGroup: filtered out preferred feature due to " +
                                    errorResult
                        )
                    }
                    if (errorResult == null) {
                        filteredPreferredFeatures.add(preferredFeature)
                    }
                }
                g4_2.x(
                    "DefaultFeatureGroupResolver",
                    "resolveFeatureGroup: filteredPreferredFeatures = " + filteredPreferredFeatures
                )

                // Only preferred features whose dependencies are satisfied are passed on.
                result = featureGroupResolver.resolveFeatureGroup(
                    sessionConfig,
                    filteredPreferredFeatures,
                    0,
                    EmptySet.INSTANCE
                )
            }

            // Every failure result becomes an IllegalArgumentException. A result of any other type
            // throws NoWhenBranchMatchedException.
            return when (result) {
                is FeatureGroupSupported -> {
                    val group = result.group
                    g4_2.x("ResolvedFeatureGroup", "resolvedFeatureGroup = " + group)
                    group
                }
                is FeatureGroupUnsupported -> throw IllegalArgumentException("Feature group is not supported")
                is UseCaseUnsupported -> throw IllegalArgumentException(result.useCase.toString() + " is not supported")
                is FeatureRequirementMissing -> throw IllegalArgumentException(
                    result.requiredFeature.toString() + " must be added for " + result.feature
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }

// ---- Moved unchanged from app/util3/AppHelpers.kt (Wave W, W2). Nothing constructs AppHelpers with any kind but 6
// (app/savedstate/SavedStateController.java: new AppHelpers(6), a CreationExtras key), so the kinds below are unreachable:
// kind 11 (grpc InternalChannelz$Tls from an SSLSession), kinds 12/13/else of then (Places/location task continuations),
// and the library interface members (CameraX postview convertImage and EncodingListener, Glide GifDrawableEncoder and
// ByteBuffer media initializers, androidx.preference ListPreference summary, DynamiteModule version policy,
// Crashlytics missing-analytics receiver, messaging event). No file calls any of them.
// The class header these supertypes stood in (was lines 75-76):
// class AppHelpers : CreationExtrasKey<Any?>, Preference.SummaryProvider<Preference>, MediaSourceInitializer, Continuation, BundleCallback,
//     RankedFileEncoder, ModuleSelectionPolicy, EncodingListener {

// ---- secondary constructor and members of class AppHelpers (was lines 252-524):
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
