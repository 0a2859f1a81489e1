package com.google.android.gms.internal.measurement

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.Navigator
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import dagger.hilt.android.flags.FragmentGetContextFix
import com.google.common.util.concurrent.ListenableFuture
import io.ktor.util.reflect.TypeInfo
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A base class shared by small value types that carry a fixed kind number given by each subclass
 * (device statuses, text keys). The number is kept as given.
 *
 * Its companion holds the program's merged static helpers: the safe-parcel field readers used by
 * the hand-written parcel creators, the tagged camera-pipeline logger, and a few small
 * conversions (dates to stored millis, bitmaps to map marker icons, packed offsets).
 */
abstract class g4_2(private val kind: Int) {
    companion object {
        /** Longest log tag accepted before API 26. */
        private const val MAX_TAG_LENGTH = 23

        // ---- Safe-parcel reading: a field header holds the field id in its low 16 bits and the
        // ---- size in its high 16 bits (or in the next int when those read 0xFFFF).

        /** Reads the object header at the current position and returns the position where the object ends. */
        @JvmStatic
        fun p0(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)

        /** Skips the field whose header is [header]: the position moves past its data. */
        @JvmStatic
        fun n0(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)

        /** Checks that reading stopped exactly at [end], the object's end; fails with a parse error otherwise. */
        @JvmStatic
        fun C(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)

        /** The size of the field with [header]; the position is left at the first byte of its data. */
        @JvmStatic
        fun d0(parcel: Parcel, header: Int): Int = SafeParcelReader.readSize(parcel, header)

        /** Checks that a field of [size] bytes has the [expected] size of the value read next. */
        @JvmStatic
        fun u0(size: Int, parcel: Parcel, expected: Int) {
            if (size != expected) {
                val hex = Integer.toHexString(size)
                throw SafeParcelReader.ParseException(
                    "Expected size $expected got $size (0x$hex)",
                    parcel
                )
            }
        }

        /** A boolean field (stored as an int, non-zero is true). */
        @JvmStatic
        fun S(parcel: Parcel, header: Int): Boolean = SafeParcelReader.readBoolean(parcel, header)

        /** A byte field. */
        @JvmStatic
        fun T(parcel: Parcel, header: Int): Byte = SafeParcelReader.readByte(parcel, header)

        /** An int field. */
        @JvmStatic
        fun Z(parcel: Parcel, header: Int): Int = SafeParcelReader.readInt(parcel, header)

        /** An optional int field: null when the field is empty. */
        @JvmStatic
        fun a0(parcel: Parcel, header: Int): Int? = SafeParcelReader.readIntegerObject(parcel, header)

        /** A long field. */
        @JvmStatic
        fun b0(parcel: Parcel, header: Int): Long = SafeParcelReader.readLong(parcel, header)

        /** An optional long field: null when the field is empty. */
        @JvmStatic
        fun c0(parcel: Parcel, header: Int): Long? = SafeParcelReader.readLongObject(parcel, header)

        /** An optional float field: null when the field is empty. */
        @JvmStatic
        fun X(parcel: Parcel, header: Int): Float? = SafeParcelReader.readFloatObject(parcel, header)

        /** An optional double field: null when the field is empty. */
        @JvmStatic
        fun V(parcel: Parcel, header: Int): Double? = SafeParcelReader.readDoubleObject(parcel, header)

        /** A string field, null when empty. */
        @JvmStatic
        fun s(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)

        /** A byte array field, null when empty. */
        @JvmStatic
        fun p(parcel: Parcel, header: Int): ByteArray? = SafeParcelReader.createByteArray(parcel, header)

        /** A bundle field, null when empty. */
        @JvmStatic
        fun o(parcel: Parcel, header: Int): Bundle? = SafeParcelReader.createBundle(parcel, header)

        /** A string list field, null when empty. */
        @JvmStatic
        fun u(parcel: Parcel, header: Int): ArrayList<String>? = SafeParcelReader.createStringList(parcel, header)

        /** A parcelable field built with [creator], null when empty. */
        @JvmStatic
        fun <T : Parcelable> r(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
            SafeParcelReader.createParcelable(parcel, header, creator)

        /** A list field of parcelables built with [creator], null when empty. */
        @JvmStatic
        fun <T> w(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
            SafeParcelReader.createTypedList(parcel, header, creator)

        // ---- Tagged logging of the camera pipeline.

        private fun tagOf(tag: String): String =
            if (Build.VERSION.SDK_INT < 26 && tag.length > MAX_TAG_LENGTH) tag.substring(0, MAX_TAG_LENGTH) else tag

        /** Debug message, logged when debug logging is on for [tag]. */
        @JvmStatic
        fun x(tag: String, message: String) {
            val t = tagOf(tag)
            if (Log.isLoggable(t, Log.DEBUG)) {
                Log.d(t, message)
            }
        }

        /** Debug message with the [throwable] that caused it. */
        @JvmStatic
        fun y(tag: String, message: String, throwable: Throwable?) {
            val t = tagOf(tag)
            if (Log.isLoggable(t, Log.DEBUG)) {
                Log.d(t, message, throwable)
            }
        }

        /** Warning. */
        @JvmStatic
        fun q0(tag: String, message: String) {
            Log.w(tagOf(tag), message)
        }

        /** Warning with the [throwable] that caused it. */
        @JvmStatic
        fun r0(tag: String, message: String, throwable: Throwable?) {
            Log.w(tagOf(tag), message, throwable)
        }

        /** Error. */
        @JvmStatic
        fun A(tag: String, message: String) {
            Log.e(tagOf(tag), message)
        }

        /** Error with the [throwable] that caused it. */
        @JvmStatic
        fun B(tag: String, message: String, throwable: Throwable?) {
            Log.e(tagOf(tag), message, throwable)
        }

        // ---- Small conversions and checks.

        /** [date] as the epoch millis it is stored under; read back with DateConverter.fromMillis. */
        @JvmStatic
        fun i(date: Date): Long = date.time

        /** Whether the Hilt fragment getContext() fix is turned off for the app of [context]. */
        @JvmStatic
        fun L(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

        /** A map marker icon drawn from [bitmap]. */
        @JvmStatic
        fun F(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

        /**
         * Whether the app may scan for and connect to Bluetooth devices: before API 31 these
         * permissions do not exist and count as granted.
         */
        @JvmStatic
        fun f(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 31) {
                return ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") ==
                    PackageManager.PERMISSION_GRANTED
            }
            return true
        }

        /**
         * A packed float offset (x bits in the upper 32, y bits in the lower 32) rounded to a packed
         * int offset (x in the upper 32 bits, y in the lower 32).
         */
        @JvmStatic
        fun f0(packedOffset: Long): Long {
            val x = Math.round(java.lang.Float.intBitsToFloat((packedOffset shr 32).toInt()))
            val y = Math.round(java.lang.Float.intBitsToFloat(packedOffset.toInt()))
            return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
        }
    
        /**
         * The name a navigator class registers under: the value of its @Navigator.Name annotation,
         * which must be present and not empty.
         */
        @JvmStatic
        fun H(navigatorClass: Class<*>): String {
            val name = navigatorClass.getAnnotation(Navigator.Name::class.java)?.value
            require(!name.isNullOrEmpty()) {
                "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
            }
            return name
        }
    
        /** The value between [start] and [stop] at [fraction] (0 gives start, 1 gives stop). */
        @JvmStatic
        fun N(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction

        /**
         * Suspends until [future] completes and returns its value, or throws what it failed with
         * (the cause, not the ExecutionException around it). Cancelling the caller cancels the
         * future.
         */
        @JvmStatic
        suspend fun <T> j(future: ListenableFuture<T>): T {
            if (future.isDone) {
                try {
                    return future.get()
                } catch (e: ExecutionException) {
                    throw e.cause ?: e
                }
            }
            return suspendCancellableCoroutine { continuation ->
                future.addListener(
                    {
                        if (future.isCancelled) {
                            continuation.cancel()
                        } else {
                            try {
                                continuation.resume(future.get())
                            } catch (e: ExecutionException) {
                                continuation.resumeWithException(e.cause ?: e)
                            } catch (e: CancellationException) {
                                continuation.cancel(e)
                            }
                        }
                    },
                    Runnable::run,
                )
                continuation.invokeOnCancellation { future.cancel(false) }
            }
        }
    
        /**
         * The map's bitmap descriptor factory delegate, set once when the maps renderer is first
         * initialised and kept for the life of the process.
         */
        @JvmField
        @Volatile
        var d: Any? = null

        /**
         * The type of the elements of [typeInfo], a type with one type argument (such as a flow
         * or list of items): used to pick the serializer for each element of a streamed body.
         */
        @JvmStatic
        fun g(typeInfo: TypeInfo): TypeInfo {
            val elementType = typeInfo.kotlinType!!.arguments[0].type!!
            return TypeInfo(elementType.classifier as kotlin.reflect.KClass<*>, elementType)
        }

        /**
         * A lazy column (Compose's LazyColumn) whose items [content] adds, in the composition of
         * [composer]. Bit i of [defaults] leaves argument i at its default: a remembered list
         * state (1), no padding (2), items from the top (3), start-aligned (4), the standard fling
         * (5), not reversed (6), scrolling by the user allowed (7).
         */
        @JvmStatic
        fun c(
            modifier: Modifier?,
            state: LazyListState?,
            contentPadding: PaddingValues?,
            verticalArrangement: Arrangement.Vertical?,
            horizontalAlignment: Alignment.Horizontal?,
            flingBehavior: FlingBehavior?,
            reverseLayout: Boolean,
            userScrollEnabled: Boolean?,
            content: (LazyListScope) -> Any?,
            composer: androidx.compose.runtime.s,
            changed: Int,
            defaults: Int
        ) {
            val column: @Composable () -> Unit = {
                val listState = if (defaults and 2 != 0 || state == null) rememberLazyListState() else state
                val arrangement = if (defaults and 8 != 0 || verticalArrangement == null) {
                    if (reverseLayout) Arrangement.Bottom else Arrangement.Top
                } else {
                    verticalArrangement
                }
                val list: LazyListScope.() -> Unit = { content(this) }
                if (defaults and 32 != 0 || flingBehavior == null) {
                    LazyColumn(
                        modifier ?: Modifier, listState, contentPadding ?: PaddingValues(0.dp),
                        defaults and 64 == 0 && reverseLayout, arrangement, horizontalAlignment ?: Alignment.Start,
                        userScrollEnabled = defaults and 128 != 0 || userScrollEnabled != false, content = list
                    )
                } else {
                    LazyColumn(
                        modifier ?: Modifier, listState, contentPadding ?: PaddingValues(0.dp),
                        defaults and 64 == 0 && reverseLayout, arrangement, horizontalAlignment ?: Alignment.Start,
                        flingBehavior, defaults and 128 != 0 || userScrollEnabled != false, list
                    )
                }
            }
            @Suppress("UNCHECKED_CAST")
            (column as (Composer, Int) -> Unit).invoke(composer.composer, 0)
        }
    }
}
