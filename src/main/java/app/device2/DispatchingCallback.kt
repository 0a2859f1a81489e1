package app.device2

import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Range
import android.view.View
import androidx.core.widget.NestedScrollView
import api.Response
import api.ResponseCallback
import app.logging.Logger2
import app.logging.TaggedLog
import app.flow2.c2_2
import ble.ReadCallback
import ble.WriteCallback
import callbacks.ItemsCallback
import net.dalnora.app.R
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.behavior.SwipeDismissBehavior
import com.polidea.rxandroidble.exceptions.BleException
import connectivity.NetworkState
import data.LocalStore
import data.Repository
import device.Device
import device.RePairDevice
import events.ErrorHandler
import format.Hex
import gatt.Characteristics
import java.io.IOException
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import listeners.RangeSource
import location.LocationRequest
import network.NetworkMonitor
import provider.ProfileHandle
import app.dalnora.core.n0_2
import app.dalnora.ui.b0_2
import scan.ScanOperation
import sn.o1_2
import transport.BatchSink
import transport.RequestHandler
import ui.ScrollShadowListener
import update.ProgressRelay
import camera.u1_2
import values.ReadValue

/**
 * Callback shared by several unrelated call sites; [kind] selects which behaviour applies
 * and [target] holds the object the callback forwards to.
 */
class DispatchingCallback(
    var target: Any?,
    val kind: Int,
) :
    WriteCallback,
    ReadCallback,
    m0.a_2,
    ga.a_2,
    RangeSource,
    s6.l,
    af.d_2,
    ErrorHandler,
    m0.c_2,
    ResponseCallback,
    ItemsCallback {

    fun notifyProgress(current: Int, total: Int) {
        val device = (target as ProgressRelay).target as Device
        device.progressListener.onProgress(device, current, total)
    }

    override fun apply(input: Any?): b0_2 {
        return m0.j_2.d((target as r.a_2).apply_2(input))
    }

    /**
     * Kind 0 only logs. Every other kind starts the next custom sound chunk, so each finished
     * write drives the following one.
     */
    override fun onWriteDone() {
        when (kind) {
            0 -> {
                TaggedLog.logDebug(
                    "jx.f",
                    "Wrote control command " + Hex.byteToHex((-1).toByte()) + ".",
                )
            }

            else -> {
                (target as CustomSoundProfile).writeNextChunk()
            }
        }
    }

    override fun c(result: Any?) {
        when (kind) {
            // Kind 23 deliberately ignores the result.
            23 -> {
                // The result carries no value.
            }

            else -> {
                (target as RequestHandler).onResponse(result as Response)
            }
        }
    }

    override fun d(exception: Exception) {
        if (Logger2.isLoggable(6)) {
            Logger2.logWithCaller(6, "Error getting current location (default).", exception)
        }
        (target as LocationRequest).complete(null)
    }

    override fun e(view: View): Boolean {
        val dismissBehavior = target as SwipeDismissBehavior<*>

        // Returns true only when v accepts the view. The view is then pushed one full width
        // sideways and hidden.
        val v = if (dismissBehavior.v(view)) {
            val isRtl = view.getLayoutDirection() == 1
            val swipeDirection = dismissBehavior.e

            var directionMultiplier = 1

            // A width of 300 gives an offset of -300 for direction 0 in RTL or direction 1 in LTR,
            // and +300 otherwise.
            if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
                directionMultiplier = -1
            }

            val width = view.getWidth()

            view.offsetLeftAndRight(directionMultiplier * width)
            view.setAlpha(0.0f)

            val i2 = dismissBehavior.b
            i2?.x(view)
            true
        } else {
            false
        }
        return v
    }

    override fun getLower(): Comparable<*> {
        return (target as Range<*>).lower as Comparable<*>
    }

    override fun getUpper(): Comparable<*> {
        return (target as Range<*>).upper as Comparable<*>
    }

    override fun get(): Any? {
        when (kind) {
            // Kind 9 always yields false.
            9 -> {
                return false
            }

            10 -> {
                val factory = (target as lj.d_2).get() as ProfileFactory
                return ProfileHandle(factory, 1)
            }

            else -> {
                val store = (target as hg.k).get() as LocalStore
                val dispatcher = s70.a_2.a()
                com.google.android.gms.location.b_2.P(
                    dispatcher,
                    "Cannot return null from a non-@Nullable @Provides method",
                )
                return Repository(store, dispatcher)
            }
        }
    }

    override fun onItems(items: Any?) {
        (target as BatchSink).submit(items as Collection<*>)
    }

    override fun onBleError(error: Any?) {
        (target as ScanOperation).handleError(error as BleException)
    }

    suspend fun awaitSuspend(collector: c2_2): Nothing {
        (target as o1_2).a(collector)
    }

    /**
     * Bumps, with compare-and-set retries, the counter of each index in tableIds. For example [3,
     * 5, 7] with tableIds {1} becomes [3, 6, 7]. Indices outside the array are ignored, and an
     * empty set changes nothing.
     */
    fun increment(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            val versions = target as o1_2
            // The loop repeats until k accepts the new array, so a concurrent change is redone on
            // the fresh value rather than lost.
            do {
                var value: Any? = versions.value
                val array = value as IntArray
                val result = IntArray(array.size)
                for (i in array.indices) {
                    result[i] = if (tableIds.contains(i)) array[i] + 1 else array[i]
                }
                if (value == null) {
                    value = tn.b_2.b
                }
            } while (!versions.k(value, result))
        }
    }

    fun onNetworkStateChanged(connected: Boolean) {
        val monitor = target as NetworkMonitor
        val state: NetworkState
        if (connected) {
            state = NetworkState.CONNECTED
        } else {
            // On disconnect an OFF state is kept. Every other state becomes DISCONNECTED.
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
            // The flag is sent as 1 or 0. A RemoteException is rethrown unchecked as
            // RuntimeRemoteException.
            parcelY0.writeInt(if (enabled) 1 else 0)
            obj.Y(parcelY0, 8)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun n(error: Throwable) {
        val session = target as u1_2
        // The list is drained under lock a and then nulled, so each entry's b runs only once.
        synchronized(session.a) {
            val list = session.j
            if (list != null) {
                for (a1 in list) {
                    a1.b()
                }
                session.j = null
            }
        }
        session.t.z()
        val sessions = session.b
        sessions.r(session)
        // The session is also dropped from l0 under lock Y, after r has been called.
        synchronized(sessions.Y) {
            (sessions.l0 as LinkedHashSet<*>).remove(session)
        }
    }

    fun setPowerSave(enabled: Boolean) {
        try {
            val obj = target as ue.d_2
            val parcelY0 = obj.W()
            parcelY0.writeInt(if (enabled) 1 else 0)
            obj.Y(parcelY0, 18)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun onError(error: Throwable) {
        (target as RequestHandler).onFailure(error)
    }

    override fun onVersion(value: ReadValue) {
        val profile = target as VersionProfile
        val bytes = value.bytes

        TaggedLog.logDebug(
            "jx.j",
            "Got protocol version " + Hex.bytesToHex(bytes),
        )

        // Only a single-byte value of exactly 5 is stored. Any other length or value leaves
        // protocolVersion as it was.
        if (bytes.size == 1) {
            val version = bytes[0]
            if (version == 5.toByte()) {
                profile.protocolVersion = version
            }
        }

        profile.reader.read(
            Characteristics.PROTOCOL_VERSION,
            a2.a_2(
                profile,
                28,
            ),
        )

        val stringBuilder = StringBuilder()
        stringBuilder.append("Setup profiles for protocol ")
        stringBuilder.append(profile.protocolVersion)
        TaggedLog.logDebug("jx.j", stringBuilder.toString())

        val protocolVersion = profile.protocolVersion
        // Profiles are set up only for version 5. Otherwise the pending command is cleared and the
        // device closed with code 2.
        if (protocolVersion == 5.toByte()) {
            profile.session.setProtocolVersion(5)
            profile.device.setPhase(ConnectionPhase.DISCOVERY)
            profile.device.addProfile(PrimaryProfile())
            profile.device.addProfile(SecondaryProfile())
            val device = profile.device
            val setupListener = device.setupListener
            // Without a setup listener, the device completes setup itself with false.
            if (setupListener != null) {
                setupListener.onReady(device)
            } else {
                device.completeSetup(false)
            }
        } else {
            profile.session.pendingCommand = null
            profile.device.close(2)
        }
    }

    fun setLogging(enabled: Boolean) {
        try {
            val obj = target as ue.d_2
            val parcelY0 = obj.W()
            parcelY0.writeInt(if (enabled) 1 else 0)
            obj.Y(parcelY0, 3)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    constructor(target: View, scrollView: NestedScrollView) : this(target, 20) {
        val context = scrollView.getContext()
        val dimensionPixelSize =
            context.getResources().getDimensionPixelSize(R.dimen.detail_list_scroll_shadow_factor).toFloat()
        // The view starts fully transparent until scrolling changes it, scaled by the
        // dimension-based factor.
        target.setAlpha(0.0f)
        val scrollChangeListener = ScrollShadowListener(this, dimensionPixelSize)
        scrollView.setOnScrollChangeListener(scrollChangeListener)
    }

    override fun onError(message: String) {
        (target as BatchSink).fail(IOException(message))
    }

    /**
     * Each failure path logs and then aborts its profile's device with code 2.
     */
    override fun onError(error: Exception) {
        when (kind) {
            0 -> {
                TaggedLog.logError(
                    "jx.f",
                    "Error writing control command " + Hex.byteToHex((-1).toByte()) + ".",
                    error,
                )
                (target as ControlProfile).device.abort(2)
            }

            1 -> {
                TaggedLog.logError("jx.j", "Error reading version.", error)
                (target as VersionProfile).device.abort(2)
            }

            else -> {
                TaggedLog.logError("jx.q", "Error writing custom sound chunk.", error)
                (target as CustomSoundProfile).device.abort(2)
            }
        }
    }

    constructor(rePairDevice: RePairDevice) : this(rePairDevice, 26)

    /**
     * The flag is wrapped in an AtomicBoolean so it can be changed later through target.
     */
    constructor(target: Boolean) : this(AtomicBoolean(target), 5)

    // The byte parameter only tells this constructor apart from the primary one.
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, marker: Byte) : this(null, kind) {
        when (kind) {
            28 -> {
                // This kind has no target.
            }

            29 -> {
                target = ArrayDeque<Any?>()
            }

            else -> {
                // An async handler's messages are not held back by the main looper's synchronous
                // barriers.
                target = Handler.createAsync(Looper.getMainLooper())
            }
        }
    }

    constructor(target: CameraCaptureSession) : this(
        n0_2(target, null),
        27,
    )

    /**
     * Every counter starts at 0, and increment later raises them.
     */
    constructor(size: Int) : this(sn.n_2.c(IntArray(size)), 16)
}
