// Copies of library internals that no code of the program calls, moved out of TaskRunner; left out of the build.
// Moved unchanged from app/result/TaskRunner.kt (session 5, K8): the `when (kind)` branches of TaskRunner.invoke
// for kinds 2 (Coil's memory cache: strong/weak caches sized from the memory class), 3 (kotlinx.serialization
// serializer lookup), 13 (Coil's BitmapFactory decoder with EXIF flip/rotation and sampling), 23 (Ktor: an
// InputStream or a ByteReadChannel as a channel) and 28 (Compose node size check); no file constructs
// TaskRunner with these kinds (only kinds 0 and 22). Also the body of kind 22 that built Play's app-update
// component by hand (its obfuscated copy); kind 22 now calls the real AppUpdateManagerFactory.create(context).

package app.result

// Imports these lines used in TaskRunner.kt:
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.datastore.preferences.protobuf.j1_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.ge0
import com.google.android.libraries.places.internal.me0
import com.google.android.libraries.places.internal.vf0
import io.ktor.utils.io.t_2
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

// ---- Moved from TaskRunner.invoke, when (kind): kinds 2, 3, 13, 23, 28:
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


// ---- Moved from TaskRunner.invoke, kind 22 (Play's AppUpdateManagerFactory.create, copied by hand; the kind now calls the real factory):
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
