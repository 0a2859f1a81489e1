/*
 * DispatchingCallback implements many callback and function interfaces at once, and each entry
 * point casts the mutable target to the type that entry point needs and forwards the call to it,
 * sometimes choosing a branch by kind. The secondary constructors fix the kind and build the
 * target (an AtomicBoolean, a MutableStateFlow of counters, an ArrayDeque or a main-looper
 * Handler), so a caller must invoke only the methods that match what it constructed. A mismatched
 * target fails with ClassCastException at the cast.
 */
package app.device2

import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Range
import android.view.View
import androidx.core.widget.NestedScrollView
import response.Response
import ble.product.ErrorCallback
import app.bonding.state.CharacteristicValue
import app.ble.connection.BleDalnora
import app.ble.connection.RePairManager
import app.logging.DalnoraUiHelpers
import app.logging.Logger2
import app.pairing2.ConnectionHolder
import app.util2.AppUtils
import ble.commands.CompletionCallback
import ble.commands.ReadCallback
import callbacks.ItemsCallback
import net.dalnora.app.R
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.behavior.SwipeDismissAccess
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.polidea.rxandroidble.exceptions.BleException
import connectivity.NetworkState
import com.google.android.libraries.places.internal.eh0
import events.ErrorHandler
import gatt.Characteristics
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import listeners.RangeSource
import com.google.android.gms.tasks.TaskCompletionSource as PendingResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import network.NetworkMonitor
import scan.ScanOperation
import transport.RequestHandler
import ui.ScrollShadowListener

/**
 * Callback shared by several unrelated call sites; [kind] selects which behaviour applies
 * and [target] holds the object the callback forwards to.
 */
class DispatchingCallback(
    var target: Any?,
    val kind: Int,
) :
    CompletionCallback,
    ReadCallback,
    AsyncFunction<Any?, Any?>,
    ga.a_2,
    RangeSource,
    s6.l,
    af.d_2,
    ErrorHandler,
    m0.c_2,
    ErrorCallback,
    ItemsCallback {

    /** Passes an attribute and its value to the connection listener of the held device. */
    fun notifyProgress(attribute: Int, value: Int) {
        // Both casts throw ClassCastException unless the target is a ConnectionHolder whose Y is a
        // BleDalnora; the device itself is passed back to its own listener.
        val device = (target as ConnectionHolder).Y as BleDalnora
        device.connectionListener.onWriteResult(device, attribute, value)
    }

    /**
     * The function runs synchronously and its result is wrapped in an already completed future, so
     * an exception thrown by the function leaves this method directly instead of producing a
     * failed future.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        @Suppress("UNCHECKED_CAST")
        return Futures.immediateFuture((target as androidx.arch.core.util.Function<Any?, Any?>).apply(input))
    }

    override fun onComplete() {
        // Kind 0 only logs; every other kind calls writeNextChunk on the target, so the target
        // must then be a RingtoneHandler.
        when (kind) {
            0 -> {
                DalnoraUiHelpers.logDebug(
                    "jx.f",
                    "Wrote control command " + AppUtils.bytesToHex(byteArrayOf((-1).toByte())) + ".",
                )
            }

            else -> {
                (target as RingtoneHandler).writeNextChunk()
            }
        }
    }

    override fun c(result: Any?) {
        // Every kind except 23 casts the result to Response, so any other result type throws here.
        when (kind) {
            23 -> {
                // The result carries no value.
            }

            else -> {
                (target as RequestHandler).onResponse(result as Response)
            }
        }
    }

    /**
     * A location failure is not passed on as an error: the task completes successfully with a null
     * result, and setResult throws IllegalStateException if the task was already completed.
     */
    override fun d(exception: Exception) {
        if (Logger2.isLoggable(6)) {
            Logger2.logWithCaller(6, "Error getting current location (default).", exception)
        }
        (target as PendingResult<Any?>).setResult(null)
    }

    override fun e(view: View): Boolean {
        val dismissBehavior = target as SwipeDismissBehavior<*>

        // The view is moved one full width sideways and hidden only when the behaviour allows
        // dismissing it; otherwise nothing changes and false is returned.
        val v = if (dismissBehavior.canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left.
            val isRtl = view.getLayoutDirection() == 1
            val swipeDirection = SwipeDismissAccess.swipeDirection(dismissBehavior)

            var directionMultiplier = 1

            // For example, with a width of 300, swipe direction 0 moves the view 300 right in
            // left-to-right layout and 300 left in right-to-left; direction 1 does the reverse;
            // any other direction always moves it right.
            if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
                directionMultiplier = -1
            }

            val width = view.getWidth()

            view.offsetLeftAndRight(directionMultiplier * width)
            view.setAlpha(0.0f)

            // The listener is optional, and the view stays moved and hidden even when no listener
            // is set.
            val i2 = dismissBehavior.listener
            i2?.onDismiss(view)
            true
        } else {
            false
        }
        return v
    }

    override fun getLower(): Comparable<*> {
        // Both bounds come from an android.util.Range target, and each is cast to Comparable.
        return (target as Range<*>).lower as Comparable<*>
    }

    override fun getUpper(): Comparable<*> {
        return (target as Range<*>).upper as Comparable<*>
    }

    override fun get(): Any? {
        when (kind) {
            // Kind 9 always answers false; any other kind throws NoWhenBranchMatchedException.
            9 -> {
                return false
            }

            // Kind 10 (built only in ble/ConnectionCallableLibraryCopies.java) and the store branch are in
            // DispatchingCallbackUnbuiltKinds.kt.
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The items are cast to Collection before delivery, so a non-collection value throws
     * ClassCastException.
     */
    override fun onItems(items: Any?) {
        (target as eh0).deliverResult(items as Collection<*>)
    }

    override fun onBleError(error: Any?) {
        (target as ScanOperation).handleError(error as BleException)
    }

    /**
     * Collecting a StateFlow never completes normally, so this only ends by cancellation or an
     * exception from the collector, which is why it returns Nothing.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitSuspend(collector: FlowCollector<Any?>): Nothing {
        (target as MutableStateFlow<Any?>).collect(collector)
    }

    fun increment(tableIds: Set<Int>) {
        // An empty set returns at once without touching the flow.
        if (tableIds.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val versions = target as MutableStateFlow<IntArray>
            // The loop repeats until compareAndSet accepts the new array, so a concurrent change
            // is redone on the fresh value rather than lost.
            do {
                val array = versions.value
                // A new array is built instead of changing the current one in place, so the old
                // value stays intact for compareAndSet to compare against and collectors never see
                // a partly updated array.
                val result = IntArray(array.size)
                for (i in array.indices) {
                    // For example, [0, 3, 7] with ids {1, 5} becomes [0, 4, 7]; ids outside the
                    // array are ignored.
                    result[i] = if (tableIds.contains(i)) array[i] + 1 else array[i]
                }
            } while (!versions.compareAndSet(array, result))
        }
    }

    fun onNetworkStateChanged(connected: Boolean) {
        val monitor = target as NetworkMonitor
        val state: NetworkState
        // A connect always becomes CONNECTED; a disconnect keeps OFF if the monitor is already OFF
        // and otherwise becomes DISCONNECTED, so losing the connection never switches the monitor
        // on from OFF.
        if (connected) {
            state = NetworkState.CONNECTED
        } else {
            var current = monitor.state
            if (current != NetworkState.OFF) {
                current = NetworkState.DISCONNECTED
            }
            state = current
        }
        if (Logger2.isLoggable(3)) {
            Logger2.logWithCaller(3, "onNetworkStateChanged ${state}", null)
        }
        NetworkMonitor.updateState(monitor, state)
    }

    fun setEnabled(enabled: Boolean) {
        try {
            val obj = target as ue.d_2
            val parcelY0 = obj.W()
            // The flag travels as a single int, 1 or 0, in the parcel from W, and is sent through
            // Y with code 8; RemoteException is rethrown unchecked as RuntimeRemoteException.
            parcelY0.writeInt(if (enabled) 1 else 0)
            obj.Y(parcelY0, 8)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    // The camera-session body (target u1_2) is in DispatchingCallbackUnbuiltKinds.kt: no file builds that kind.
    override fun n(error: Throwable?) {
        // This method throws for every input, including null.
        throw NoWhenBranchMatchedException()
    }

    fun setPowerSave(enabled: Boolean) {
        try {
            val obj = target as ue.d_2
            val parcelY0 = obj.W()
            parcelY0.writeInt(if (enabled) 1 else 0)
            // The same parcel pattern as setEnabled, sent with code 18.
            obj.Y(parcelY0, 18)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun onError(error: Throwable) {
        (target as RequestHandler).onFailure(error)
    }

    override fun onRead(value: CharacteristicValue) {
        val profile = target as DiscoveryHandler
        val bytes = value.bytes

        DalnoraUiHelpers.logDebug(
            "jx.j",
            "Got protocol version " + AppUtils.bytesToHex(bytes),
        )

        // Only a single-byte value of exactly 5 is stored. Any other length or value leaves
        // dalnora_version as it was.
        if (bytes.size == 1) {
            val version = bytes[0]
            // For example, [5] stores 5, while [4] or [5, 0] store nothing, so a version of 5
            // stored earlier still leads to the version 5 setup below.
            if (version == 5.toByte()) {
                profile.dalnora_version = version.toInt()
            }
        }

        // This read of PROTOCOL_VERSION is queued before the branch below, whatever value arrived.
        profile.transport.read(
            Characteristics.PROTOCOL_VERSION,
            a2.a_2(
                profile,
                28,
            ),
        )

        val stringBuilder = StringBuilder()
        stringBuilder.append("Setup profiles for protocol ")
        // The logged version is the stored field, which may be an earlier value rather than the
        // byte just read.
        stringBuilder.append(profile.dalnora_version)
        DalnoraUiHelpers.logDebug("jx.j", stringBuilder.toString())

        val protocolVersion = profile.dalnora_version
        // Profiles are set up only for version 5: discovery is replaced by the version 5
        // authentication and configuration handlers. Otherwise the software version is cleared
        // and pairing fails with code 2.
        if (protocolVersion == 5) {
            // The firmware version is recorded in the config before the profiles are swapped.
            profile.config.setFirmwareVersion(5)
            profile.connection.removeProfile(Phase.DISCOVERY)
            profile.connection.addProfile(ProtocolV5Auth())
            profile.connection.addProfile(ConfigHandlerV5())
            val device = profile.connection
            val setupListener = device.pairingRequest
            // Without a pending pairing request, notifications are enabled directly.
            if (setupListener != null) {
                setupListener.onPrepare(device)
            } else {
                device.enableNotifications(false)
            }
        } else {
            profile.config.firmwareVersionInfo = null
            profile.connection.onPairResult(2)
        }
    }

    fun setLogging(enabled: Boolean) {
        try {
            val obj = target as ue.d_2
            val parcelY0 = obj.W()
            parcelY0.writeInt(if (enabled) 1 else 0)
            // The same parcel pattern as setEnabled, sent with code 3.
            obj.Y(parcelY0, 3)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    constructor(target: View, scrollView: NestedScrollView) : this(target, 20) {
        val context = scrollView.getContext()
        // The shadow factor is read from resources as whole pixels and converted to float before
        // it is handed to the scroll listener.
        val dimensionPixelSize =
            context.getResources().getDimensionPixelSize(R.dimen.detail_list_scroll_shadow_factor).toFloat()
        // The target view starts fully transparent; the scroll listener built with this callback
        // receives each later scroll change.
        target.setAlpha(0.0f)
        val scrollChangeListener = ScrollShadowListener(this, dimensionPixelSize)
        scrollView.setOnScrollChangeListener(scrollChangeListener)
    }

    override fun onError(message: String) {
        (target as eh0).deliverError(IOException(message))
    }

    /**
     * Each failure path logs and then fails its handler's pairing with code 2.
     */
    override fun onError(error: Exception) {
        when (kind) {
            // Kind 0 requires a ConfigHandlerV4 target and kind 1 a DiscoveryHandler.
            0 -> {
                DalnoraUiHelpers.logErrorThrowableFormatted(
                    "jx.f",
                    "Error writing control command " + AppUtils.bytesToHex(byteArrayOf((-1).toByte())) + ".",
                    error,
                )
                (target as ConfigHandlerV4).connection.onPairResult(2)
            }

            1 -> {
                DalnoraUiHelpers.logErrorThrowableFormatted("jx.j", "Error reading version.", error)
                (target as DiscoveryHandler).connection.onPairResult(2)
            }

            else -> {
                // Every kind other than 0 and 1 lands here, so the target must then be a
                // RingtoneHandler.
                DalnoraUiHelpers.logErrorThrowableFormatted("jx.q", "Error writing custom sound chunk.", error)
                (target as RingtoneHandler).connection.onPairResult(2)
            }
        }
    }

    /**
     * Kind 26 keeps the manager itself as the target.
     */
    constructor(rePairDevice: RePairManager) : this(rePairDevice, 26)

    /**
     * The flag is wrapped in an AtomicBoolean so that it can be changed in place after
     * construction, under kind 5.
     */
    constructor(target: Boolean) : this(AtomicBoolean(target), 5)

    // The byte parameter only tells this constructor apart from the primary one.
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, marker: Byte) : this(null, kind) {
        // Kind 28 keeps a null target, so any method that casts the target fails with that kind.
        when (kind) {
            28 -> {
                // This kind has no target.
            }

            // Kind 29 gets its own empty ArrayDeque.
            29 -> {
                target = ArrayDeque<Any?>()
            }

            else -> {
                // Any other kind gets an asynchronous Handler on the main looper, whose messages
                // are not held back by synchronization barriers.
                target = Handler.createAsync(Looper.getMainLooper())
            }
        }
    }

    /**
     * Every one of the size counters starts at zero under kind 16, and increment later raises the
     * chosen ones by one.
     */
    constructor(size: Int) : this(MutableStateFlow(IntArray(size)), 16)
}
