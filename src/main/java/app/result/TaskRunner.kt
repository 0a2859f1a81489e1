package app.result

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import app.coroutines.v1_2
import androidx.datastore.preferences.protobuf.j1_2
import app.appupdate.AppUpdateModule
import app.firmwareupdate.FirmwareUpdateState
import app.firmwareupdate.FirmwareUpdateStatus
import firmwareupdate.FirmwareUpdateViewModel
import app.parcel.ContextHolder
import app.jobs.RingtoneListFragment
import app.setup.activation.ActivationAlreadyPaired
import app.setup.activation.ActivationBluetoothDisabled
import app.setup.activation.ActivationCancelled
import app.setup.activation.ActivationCodeFailure
import app.setup.activation.ActivationConnectionLost
import app.setup.activation.ActivationFailure
import app.setup.activation.ActivationState
import app.setup.activation.ActivationTimeout
import app.setup.error.AlreadyPairedError
import app.setup.error.BluetoothDisabledError
import app.setup.error.CancelledError
import app.setup.error.CodeError
import app.setup.error.ConnectionLostError
import app.setup.error.DeviceNotFoundError
import app.setup.error.TimeoutError
import app.setup.pairing.PairingBluetoothDisabled
import app.setup.pairing.PairingCancelled
import app.setup.pairing.PairingCodeFailure
import app.setup.pairing.PairingConnectionLost
import app.setup.pairing.PairingDeviceNotFound
import app.setup.pairing.PairingFailure
import pairing.PairingState
import app.setup.pairing.PairingTimeout
import app.model6.PairingViewModel
import app.tracking.logEvent
import app.ui.func.ThunkFunction
import app.ui.messagebubble.MessageBubbleAction
import app.ui.messagebubble.MessageBubblePopup
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.ge0
import com.google.android.libraries.places.internal.me0
import com.google.android.libraries.places.internal.vf0
import com.google.firebase.messaging.v_2
import app.camera.core.g0_2
import io.ktor.utils.io.t_2
import java.io.InputStream
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import app.async2.k2_2
import app.async2.q1_2

import net.dalnora.app.ui.feedback.SendFeedbackActivity
import net.dalnora.app.ui.firmwareupdate.FirmwareUpdateActivity
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.app.ui.ringled.RingLedSettingsActivity
import net.dalnora.app.ui.ringtones.RingtonesActivity
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity
import net.dalnora.app.ui.sharecode.view.input.ShareCodeInputView
import net.dalnora.app.ui.tictactoe.TicTacToeFragment
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Runs one of several unrelated actions chosen by kind. The payload must be the type that branch
 * casts it to, or invoke throws ClassCastException. Any kind not listed returns a fresh random
 * UUID string.
 */
class TaskRunner(
    val payload: Any,
    val kind: Int
) : ThunkFunction<Any?> {

    constructor(n: z3.n_2, value: Long) : this(n, 21)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                var isValid = false
                val shareCodeInputView = payload as ShareCodeInputView
                val code = shareCodeInputView.readInputCode()
                val onShareCodeUpdate = shareCodeInputView.onShareCodeUpdate
                // A code counts as valid only at exactly six characters; null, empty, shorter and
                // longer codes all report false.
                if (!(code == null || code.length == 0) && code.length == 6) {
                    isValid = true
                }
                onShareCodeUpdate.invoke(ShareCodeIsValid(isValid))
                return Unit
            }

            1 -> return ra.g_2.P(payload as Pair<*, *>)
            2 -> {
                val context = (payload as ge0).Y as Context
                var percent = 0.2
                try {
                    // A missing service or any failure here keeps the 0.2 default, so the cache is
                    // still built.
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                    // Ignore
                }

                // The fraction of the memory class given to the cache must lie within [0.0, 1.0].
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }

                val weakCache = androidx.appcompat.app.g_2(11, 0.toByte())

                // Kept at 256 if the lookup below fails. When that application flag bit is set,
                // the large memory class is used instead.
                var memoryClass = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!

                    memoryClass =
                        if ((context.applicationInfo.flags and 1048576) != 0) manager.largeMemoryClass else manager.memoryClass
                } catch (e: Exception) {
                    // Ignore
                }
                // memoryClass is in megabytes, so the byte budget is fraction × MB × 1048576. For
                // example, 0.2 × 256 × 1048576 ≈ 53,687,091 bytes, or 40,265,318 at 0.15 on a
                // low-RAM device.
                val strongCache = me0((percent * (memoryClass * 1048576L)).toLong(), weakCache)
                return qa.c_2(strongCache, weakCache)
            }

            3 -> {
                val it = payload as ho.h_2
                return jo.c1_2.g(it, it.k)
            }

            4 -> {
                val viewHolder = payload as MessageBubblePopup
                viewHolder.pendingDismiss = true
                val listener = viewHolder.onAction
                listener?.invoke(MessageBubbleAction.CLICK_ACTION)
                viewHolder.dismiss()
                return Unit
            }

            5 -> return payload as y3.c_2
            6 -> {
                val ringLedSettingsActivity = payload as RingLedSettingsActivity
                val parcelable1 = f6.c_2.d(
                    ringLedSettingsActivity.intent,
                    "dalnora_id",
                    DalnoraId::class.java
                )
                // Throws NullPointerException if the intent has no DalnoraId under this exact key.
                return parcelable1!!
            }

            7 -> {
                val ticTacToeFragment = payload as TicTacToeFragment
                return ticTacToeFragment.u()
                    .getDimensionPixelSize(R.dimen.tic_tac_toe_table_picture_padding)
            }

            8 -> return ((payload as v_2).Y as g0_2).u(34)
            9 -> {
                val pickMediaLauncher =
                    (payload as SendFeedbackActivity).pickMediaLauncher
                val mediaType = i.d_2()
                val imageOnly = i.c_2.a
                bf.c_2.c()
                bf.c_2.c()
                val request = h.k()
                request.a = imageOnly
                bf.c_2.c()
                request.a = mediaType
                pickMediaLauncher.a(request)
                return Unit
            }

            10 -> {
                val messageListFragment = payload as MessageListFragment
                return ContextHolder(
                    messageListFragment.Z(),
                    messageListFragment.resultHelper
                )
            }

            11 -> {
                val ringtoneListFragment = payload as RingtoneListFragment
                val parcelable2 = com.google.android.gms.location.b_2.d0(
                    ringtoneListFragment.Y(),
                    "dalnora-id",
                    DalnoraId::class.java
                )
                // This screen reads the key "dalnora-id" with a hyphen, unlike the activities, and
                // throws if it is absent.
                return parcelable2!!
            }

            12 -> {
                val ringtonesActivity = payload as RingtonesActivity
                val parcelable3 = f6.c_2.d(
                    ringtonesActivity.intent,
                    "extra_dalnora_id",
                    DalnoraId::class.java
                )
                return parcelable3!!
            }

            13 -> {
                val decoder = payload as ka.e_2
                val options = BitmapFactory.Options()
                val imageOptions = decoder.b
                val source = (decoder.d as ka.p_2).m0()
                val safeSource = ka.b_2(source)
                val bufferedSource = x60.b_2.c(safeSource)

                // Read only the image bounds first.
                options.inJustDecodeBounds = true
                // Bounds are read through a peek, so bufferedSource stays unread and the full
                // decode below starts from the first byte.
                val peekedSource = bufferedSource.peek()
                BitmapFactory.decodeStream(ll.a_2(peekedSource, 2), null, options)
                // decodeStream reports failure only through its result, so an error held in
                // safeSource.Y is rethrown after each read.
                safeSource.Y?.let { throw it }
                options.inJustDecodeBounds = false

                val outMimeType: String? = options.outMimeType
                val exifData: ka.k
                if (outMimeType != null && (outMimeType == "image/jpeg" ||
                            outMimeType == "image/webp" ||
                            outMimeType == "image/heic" ||
                            outMimeType == "image/heif")
                ) {
                    // Only these formats carry EXIF orientation here; every other type gets the
                    // no-transform default.
                    val exifSource = ll.a_2(bufferedSource.peek(), 2)
                    val exifInterface = r7.g_2(ka.l(exifSource))
                    val orientation = exifInterface.d(1, "Orientation")
                    // Orientations 2, 4, 5 and 7 are the mirrored ones. Each becomes a horizontal
                    // flip plus the rotation below; for example, 4 becomes a flip plus 180°.
                    // Missing or unknown values give 0°.
                    val isFlipped =
                        orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotation = when (exifInterface.d(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    exifData = ka.k(isFlipped, rotation)
                } else {
                    exifData = ka.k.c
                }
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a

                safeSource.Y?.let { throw it }

                options.inMutable = false
                val colorSpaceKey = va.j_2.c
                val colorSpace = ha.n_2.f(imageOptions, colorSpaceKey) as ColorSpace?
                val context = imageOptions.a
                if (colorSpace != null) {
                    options.inPreferredColorSpace = ha.n_2.f(imageOptions, colorSpaceKey) as ColorSpace
                }
                options.inPremultiplied = ha.n_2.f(imageOptions, va.j_2.d) as Boolean
                var config = ha.n_2.f(imageOptions, va.j_2.b) as Bitmap.Config?
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha, so when that option allows it, RGB_565 halves memory without
                // losing anything.
                if (ha.n_2.f(imageOptions, va.j_2.g) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig: Bitmap.Config? = options.outConfig
                val halfFloatConfig = Bitmap.Config.RGBA_F16
                // A half-float source keeps RGBA_F16 so its range isn't lost, unless HARDWARE was
                // requested.
                options.inPreferredConfig =
                    if (outConfig == halfFloatConfig && config != Bitmap.Config.HARDWARE) halfFloatConfig else config

                val outWidth = options.outWidth
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // Swap the dimensions when the image is rotated by a quarter turn.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val size = imageOptions.b
                    val scale = imageOptions.c
                    val dstSize = g4_2.k(
                        srcWidth,
                        srcHeight,
                        size,
                        scale,
                        ha.n_2.f(imageOptions, va.i_2.b) as wa.h_2
                    )
                    // The size comes packed in one Long: width in the high 32 bits, height in the
                    // low 32.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Sample sizes are rounded down to powers of two. For 4000×3000 into
                    // 1000×1000, width gives 4 and height gives 2 (3 rounded down). Ordinal 0
                    // takes 2 and ordinal 1 takes 4.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> min(widthSampleSize, heightSampleSize)
                        1 -> max(widthSampleSize, heightSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When the target exceeds the source, the division gives 0 and
                    // highestOneBit(0) is 0, so the sample size is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    val sample = sampleSize.toDouble()
                    // The remaining scale is applied after sampling. Continuing 4000×3000 with
                    // sample 2: 1000/2000 = 0.5 and 1000/1500 ≈ 0.667, so ordinal 0 takes 0.667.
                    val widthPercent = dstWidth / (srcWidth / sample)
                    val heightPercent = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(widthPercent, heightPercent)
                        1 -> min(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // INEXACT requests never upscale beyond the sampled size.
                    if (imageOptions.d == wa.d_2.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isUnscaled = scaleFactor == 1.0
                    options.inScaled = !isUnscaled
                    if (!isUnscaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity, and
                            // Int.MAX_VALUE on one side keeps that ratio as precise as possible.
                            // For example, 0.5 gives about MAX / (MAX / 2).
                            options.inDensity = j1_2.F(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = j1_2.F(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the source once the full decode finishes, including on failure.
                val decoded = bufferedSource.use {
                    BitmapFactory.decodeStream(ll.a_2(it, 2), null, options)
                }
                safeSource.Y?.let { throw it }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                // Matching the display density keeps BitmapDrawable from rescaling the pixels
                // again.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // Flip and rotation happen around the center, then the result is shifted back
                    // to the origin. A 100×50 bitmap turned 90° spans x 25..75 and y -25..75, so
                    // it is translated by (-25, 25).
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    // Quarter turns need a canvas with width and height swapped.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap.height,
                            bitmap.width,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, ka.n_2.a)
                    // The untransformed bitmap is recycled; from here only the transformed one is
                    // used.
                    bitmap.recycle()
                    bitmap = transformed
                }

                val resources = context.resources
                val image = ha.n_2.c(BitmapDrawable(resources, bitmap))
                // True if pixels were dropped by sampling or density scaling.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return ka.i_2(image, isSampled)
            }

            // A step that is not an ActivationFailure gives null; each failure maps to the
            // matching error.
            14 -> return when (val failure =
                (payload as ActivationState).step as? ActivationFailure) {
                is ActivationCodeFailure -> CodeError(failure.code)
                ActivationAlreadyPaired -> AlreadyPairedError
                ActivationBluetoothDisabled -> BluetoothDisabledError
                ActivationConnectionLost -> ConnectionLostError
                ActivationTimeout -> TimeoutError
                ActivationCancelled -> CancelledError
                null -> null
                else -> throw NoWhenBranchMatchedException()
            }

            15 -> {
                val firmwareUpdateActivity = payload as FirmwareUpdateActivity
                val parcelable = f6.c_2.d(
                    firmwareUpdateActivity.intent,
                    "extra_dalnora_id",
                    DalnoraId::class.java
                )
                return parcelable!!
            }

            16 -> {
                val evroTraSettingsActivity = payload as EvroTraSettingsActivity
                val parcelable4 = f6.c_2.d(
                    evroTraSettingsActivity.intent,
                    "dalnora_id",
                    DalnoraId::class.java
                )
                return parcelable4!!
            }

            17 -> return payload as d5.g_2
            18 -> return (payload as q1_2).d()
            19 -> return k2_2(payload as v1_2, 0.0f)
            20 -> return p5.j_2((payload as p5.k).c())
            21 -> return (payload as z3.o_2).c
            22 -> {
                val source = (payload as AppUpdateModule).context
                // Lazily creates the shared instance once under the class lock. The application
                // context is preferred so the static field doesn't hold an Activity.
                val factory = synchronized(com.google.android.play.core.appupdate.b_2::class.java) {
                    if (com.google.android.play.core.appupdate.b_2.a_4 == null) {
                        val applicationContext = source.applicationContext
                        val context = applicationContext ?: source
                        val vf = vf0(context, 1)
                        com.google.android.play.core.appupdate.b_2.a_4 = a2.a_2(vf)
                    }
                    com.google.android.play.core.appupdate.b_2.a_4
                }
                return (factory.Y as hg.c_2).a() as com.google.android.play.core.appupdate.d_2
            }

            23 -> {
                val channel: t_2
                val streamSource = payload as nk.i_2
                // When a is nonzero, d is an InputStream read into bytes; otherwise d is already
                // the channel.
                if (streamSource.a != 0) {
                    val inputStream = streamSource.d as InputStream
                    val context = xn.d_2.Z
                    val bytes = bo.b_2(inputStream)
                    channel = ll.c_2(bytes, context)
                } else {
                    channel = streamSource.d as t_2
                }

                return channel
            }

            // Same mapping as for activation, except that pairing has DeviceNotFound and no
            // AlreadyPaired.
            24 -> return when (val failure =
                (payload as PairingState).step as? PairingFailure) {
                is PairingCodeFailure -> CodeError(failure.code)
                PairingBluetoothDisabled -> BluetoothDisabledError
                PairingDeviceNotFound -> DeviceNotFoundError
                PairingConnectionLost -> ConnectionLostError
                PairingTimeout -> TimeoutError
                PairingCancelled -> CancelledError
                null -> null
                else -> throw NoWhenBranchMatchedException()
            }

            25 -> {
                (payload as PairingViewModel).cancelPairing()
                return Unit
            }

            26 -> return (payload as FirmwareUpdateState).status == FirmwareUpdateStatus.Error
            27 -> {
                val viewModel = payload as FirmwareUpdateViewModel
                val analytics = viewModel.analytics
                val status = viewModel.stateFlow.value.status
                // in_progress is 1 only while Starting, Uploading or Finishing; every other status
                // logs 0.
                val inProgress =
                    if (status == FirmwareUpdateStatus.Starting || status == FirmwareUpdateStatus.Uploading ||
                        status == FirmwareUpdateStatus.Finishing
                    ) 1 else 0
                logEvent(
                    analytics.firebaseAnalytics,
                    "fw_update_app_switch_to_background",
                    "in_progress" to inProgress
                )
                return Unit
            }

            28 -> {
                val node = payload as n5.b_2
                val sizeState = node.Z
                var result: Any? = null
                if ((sizeState.value as y3.e_2).a != 9205357640488583168L &&
                    !y3.e_2.e((sizeState.value as y3.e_2).a)
                ) {
                    result = node.X.c
                }
                return result
            }

            else -> {
                val uuid = UUID.randomUUID()
                val s = uuid.toString()
                return s
            }
        }
    }
}
