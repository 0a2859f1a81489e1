package androidx.datastore.preferences.protobuf

import app.lazy.LazyMode
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The program's shared helpers: lazy values, rounding, the cached main thread and awaiting a
 * ListenableFuture.
 */
object j1_2 {

    /** The main thread, looked up once and cached by the first caller that needs it. */
    @JvmField
    @Volatile
    var b: Thread? = null

    /** A lazy value guarded as [mode] says. */
    @JvmStatic
    fun <T> A(mode: LazyMode, initializer: () -> T): LazyMode.Holder<T> = mode.create(initializer)

    /** A lazy value guarded as [mode] says; the modes match LazyMode's by name. */
    @JvmStatic
    fun <T> A(mode: LazyThreadSafetyMode, initializer: () -> T): LazyMode.Holder<T> =
        LazyMode.valueOf(mode.name).create(initializer)

    /** A lazy value guarded as [mode] says; the modes match LazyMode's by name. */
    @JvmStatic
    fun <T> A(mode: om.h_2, initializer: () -> T): LazyMode.Holder<T> =
        LazyMode.valueOf(mode.name).create(initializer)

    /** A lazy value whose initializer runs once, under a lock. */
    @JvmStatic
    fun <T> B(initializer: () -> T): LazyMode.Holder<T> = LazyMode.SYNCHRONIZED.create(initializer)

    /** Rounds to the nearest Int; NaN throws IllegalArgumentException. */
    @JvmStatic
    fun F(value: Double): Int = value.roundToInt()

    /** Rounds to the nearest Int; NaN throws IllegalArgumentException. */
    @JvmStatic
    fun G(value: Float): Int = value.roundToInt()

    /** Rounds to the nearest Int; NaN throws IllegalArgumentException. */
    @JvmStatic
    fun H(value: Float): Int = value.roundToInt()

    /** Rounds to the nearest Long; NaN throws IllegalArgumentException. */
    @JvmStatic
    fun H(value: Double): Long = value.roundToLong()

    /**
     * Suspends until [future] completes and returns its value. A failed future rethrows its
     * cause; a cancelled one cancels the caller. Cancelling the caller cancels the future.
     */
    @JvmStatic
    suspend fun <T> o(future: ListenableFuture<T>): T {
        if (future.isDone) {
            try {
                @Suppress("BlockingMethodInNonBlockingContext")
                return future.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        }
        return suspendCancellableCoroutine { cont ->
            future.addListener({
                if (future.isCancelled) {
                    cont.cancel(CancellationException("Future was cancelled"))
                } else {
                    try {
                        cont.resume(future.get())
                    } catch (e: ExecutionException) {
                        cont.resumeWithException(e.cause ?: e)
                    }
                }
            }, { it.run() })
            cont.invokeOnCancellation { future.cancel(false) }
        }
    }
}
