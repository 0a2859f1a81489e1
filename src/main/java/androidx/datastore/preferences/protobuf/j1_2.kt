package androidx.datastore.preferences.protobuf

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.recyclerview.widget.DecoratedBounds
import app.lazy.LazyMode
import app.quirks.SourceResponseBody
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okio.Buffer

/**
 * The program's shared helpers: lazy values, rounding, the cached main thread, awaiting a
 * ListenableFuture, JSON instances, drawable painters, the battery level and the decorated edges
 * of RecyclerView children.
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

    /**
     * The same wait as the suspending [o], for hand-written state machines that pass their own
     * [continuation]: returns the value at once when [future] is already done, else
     * COROUTINE_SUSPENDED, and [continuation] is resumed with the value later.
     */
    @JvmStatic
    @JvmName("oWithContinuation")
    fun o(future: ListenableFuture<*>, continuation: Continuation<kotlin.Any?>): kotlin.Any? {
        @Suppress("UNCHECKED_CAST")
        val await: suspend ListenableFuture<*>.() -> kotlin.Any? = { o(this as ListenableFuture<kotlin.Any?>) }
        return await.startCoroutineUninterceptedOrReturn(future, continuation)
    }

    /** A Json instance built from the defaults with [builderAction] applied to its settings. */
    @JvmStatic
    fun e(builderAction: (JsonBuilder) -> Unit): Json = Json { builderAction(this) }

    /**
     * The painter of drawable resource [id], loaded in the composition of [composer]: the
     * runtime Composer itself or the program's wrapper (androidx.compose.runtime.s), whose public
     * field composer holds it. The wrapper is reached by its field so that this object does not
     * depend on the wrapper class.
     */
    @JvmStatic
    fun C(id: Int, composer: kotlin.Any): Painter {
        val runtime = composer as? Composer
            ?: composer.javaClass.getField("composer").get(composer) as Composer
        val load: @Composable () -> Painter = { painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (load as (Composer, Int) -> Painter).invoke(runtime, 0)
    }

    /**
     * The battery charge in percent, from the last battery broadcast; -1 when the level is not
     * known.
     */
    @JvmStatic
    fun v(context: Context): Int {
        val status: Intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?: return -1
        val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return -1
        return level * 100 / scale
    }

    /** Right edge of a RecyclerView child, its item decoration included. */
    @JvmStatic
    fun D(child: View): Int = DecoratedBounds.right(child)

    /** Top edge of a RecyclerView child, its item decoration included. */
    @JvmStatic
    fun E(child: View): Int = DecoratedBounds.top(child)

    /** Bottom edge of a RecyclerView child, its item decoration included. */
    @JvmStatic
    fun y(child: View): Int = DecoratedBounds.bottom(child)

    /** Reads the whole of a network response body into memory, then closes the body. */
    @JvmStatic
    suspend fun E(body: SourceResponseBody): Buffer = body.use {
        val buffer = Buffer()
        it.source.readAll(buffer)
        buffer
    }

    /**
     * Shows [content] in a dialog window (Compose's Dialog) while it is in the composition of
     * [composer] (the runtime Composer or the program's wrapper, as for [C]); [changed] holds the
     * caller's change flags of the three arguments, which Dialog works out again for itself.
     */
    @JvmStatic
    fun a(onDismissRequest: () -> kotlin.Any?, properties: DialogProperties, content: kotlin.Any, composer: kotlin.Any, changed: Int) {
        val runtime = composer as? Composer
            ?: composer.javaClass.getField("composer").get(composer) as Composer
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        // Composed as [C] loads its painter: a composable lambda object counts as a (Composer, Int) function.
        val dialog: @Composable () -> Unit = { Dialog({ onDismissRequest() }, properties, body) }
        @Suppress("UNCHECKED_CAST")
        (dialog as (Composer, Int) -> Unit).invoke(runtime, 0)
    }
    /**
     * The icon of a message row or message popup, by message type: battery, renewal, firmware,
     * hardware upgrade, community (thank-you) and unusable-tracker messages each have their own.
     */
    @JvmStatic
    fun x(message: app.message.ListEntry): Int = when (message) {
        is app.message.LowBatteryMessage,
        is app.message.EmptyBatteryReplaceableOrRechargeableMessage,
        is app.message.EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification -> net.dalnora.app.R.drawable.ic_tip_battery_low
        is app.message.RenewalMessage,
        is app.message.EmptyBatteryRenewableMessage,
        is app.message.EmptyBatteryRenewedMessage -> net.dalnora.app.R.drawable.ic_tip_renew
        is app.message.FirmwareUpdateMessage,
        is app.message.AppUpdateMessage -> net.dalnora.app.R.drawable.ic_tip_fw_upgrade
        is app.message.UpgradeOldDalnoraMessage -> net.dalnora.app.R.drawable.ic_tip_buy
        is app.message.DalnoraUnusableMessage -> net.dalnora.app.R.drawable.ic_item_alert
        else -> net.dalnora.app.R.drawable.ic_tip_world
    }
}
