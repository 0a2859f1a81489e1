// Kinds of Dispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dispatch4/Dispatcher.kt (W6, session 6): the companion's instance and release (BLE scan
// request release, kind 18), the constructors of kinds 7/14/17/else (kind 17 sets up ReLinker's loader), the plain
// (first, second, third, kind) constructor, kinds 18 and 19 (WiFi drop check), 4, 24, 20, 0, 13 and 12, and the members
// routeEvent, checkDropRule, isUnlinked, get (InstanceSource: Repository), launchInitialization, fetchDeviceState,
// hasNoPendingEdges, log and awaitWifiState. No file in the tree constructs app.dispatch4.Dispatcher (Kotlin or Java);
// its only user, MainScreenActivity, types two fields with it that nothing assigns or reads. The members that are
// copies of library internals are in DispatcherLibraryCopies.kt. Dispatcher.kt keeps the class shell (kind and slots).
// The class header was:
// class Dispatcher : InstanceSource<Any>, NetworkResponseListener, TelemetrySink {

package app.dispatch4

// Imports these lines used in Dispatcher.kt:
import android.content.Context
import android.os.PowerManager
import android.os.SystemClock
import androidx.compose.runtime.u0_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.m0_2
import capture.CaptureController
import capture.TimeoutTask
import clock.ClockSource
import combined.CombinedStream
import combining.CombineTransform
import constants.SingleValueStream
import core.Node
import core.NodeChange
import core.NodeSet
import core.ValuePair
import data.Mapper
import data.Repository
import devices.DeviceIdSource
import devicestate.DeviceStateHolder
import devicestore.DeviceStateStore
import devicestore.DeviceStateStream
import drawing.MeasuredValue
import dropcheck.CheckRule
import dropcheck.DefaultCheck
import dropcheck.DropResult
import dropcheck.LastSeenCheck
import dropcheck.LogTagger
import dropcheck.ScanRequest
import dropcheck.SkipCheck
import executors.ExecutorHandle
import initializers.DefaultInitializer
import inject.InstanceSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.LayoutInfo
import loading.LoaderSource
import logging.Logger
import net.dalnora.domain.device.DeviceId
import network.WifiState
import preferences.PreferenceStore
import prefs.PreferenceStoreFactory
import relinking.ApkLibraryExtractor
import results.ResultHandler
import scanning.ScanController
import app.domain.SessionHolder
import settings.SettingsSource
import startup.InitializationTask
import state.StateOwner
import storage.Database
import streams.Stream
import streams.StreamOperators
import tracking.NodeBucket
import wifi.WifiStateMonitor
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

    companion object {
        @JvmField
        var instance: Dispatcher? = null

        @JvmStatic
        fun release(dispatcher: Dispatcher) {
            // Only acts while tertiary holds a request. Clearing tertiary at the end makes a
            // repeated call a no-op.
            val request = dispatcher.tertiary as ScanRequest?
            if (request != null) {
                val controller = dispatcher.primary as ScanController
                // Removal, the empty check and the scanner shutdown happen under the request set's
                // lock, so a request added concurrently cannot be left without a running scanner.
                synchronized(controller.activeRequests) {
                    controller.activeRequests.remove(request)
                    // stop scanning once the last request is gone
                    if (controller.activeRequests.isEmpty() && controller.isScanning) {
                        val scanner = controller.scanner
                        scanner?.stop()
                        controller.isScanning = false
                        val wakeLock: PowerManager.WakeLock? = controller.wakeLock
                        if (wakeLock != null) {
                            wakeLock.release()
                            controller.wakeLock = null
                        }
                    }
                }
                dispatcher.tertiary = null
            }
        }
    }
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> this.secondary = Collections.EMPTY_LIST.also { this.primary = it }
            14 -> {
                this.primary = MeasuredValue(7).apply { value = Float.NaN }
                this.secondary = LayoutInfo()
            }
            17 -> {
                val loader = LoaderSource(18)
                val extractor = ApkLibraryExtractor(18)
                this.primary = HashSet<String>()
                this.secondary = loader
                this.tertiary = extractor
            }
            else -> {
                this.primary = NodeBucket(21)
                this.secondary = NodeBucket(21)
                this.tertiary = NodeBucket(21)
            }
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    constructor(controller: ScanController, tagger: LogTagger) {
        this.kind = 18
        this.primary = controller
        this.secondary = tagger
    }

    constructor(monitor: WifiStateMonitor, firstCheckRule: CheckRule, tagger: LogTagger) {
        this.kind = 19
        this.primary = monitor
        this.secondary = firstCheckRule
        this.tertiary = tagger
    }

    constructor(processingDispatcher: CoroutineDispatcher, pair: ValuePair, handler: ResultHandler) {
        this.kind = 4
        this.primary = processingDispatcher
        this.secondary = pair
        this.tertiary = handler
    }

    constructor(owner: StateOwner) {
        this.kind = 24
        this.primary = owner
        this.tertiary = m0_2(1)
    }

    constructor(context: Context, appScope: CoroutineScope) {
        this.kind = 20
        this.primary = context
        this.secondary = appScope
        this.tertiary = j1_2.B(DefaultInitializer(26))
    }

    constructor(runnable: Runnable) {
        this.kind = 0
        this.secondary = CopyOnWriteArrayList<Any?>()
        this.tertiary = HashMap<Any?, Any?>()
        this.primary = runnable
    }

    constructor(handle: ExecutorHandle) {
        this.kind = 13
        this.secondary = AtomicBoolean(true)
        this.tertiary = handle
    }

    constructor(session: SessionHolder) {
        this.kind = 12
        this.tertiary = session
        this.secondary = AtomicBoolean(false)
        // The timeout task is scheduled 2000 ms after construction. primary keeps the scheduled
        // handle and secondary starts false.
        this.primary = (session.controller as CaptureController).scheduler.schedule(TimeoutTask(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    /**
     * Ordinal 0 goes to the first and third buckets, and 1 to the second and third. For 2 and 3, a
     * node with a parent goes only to the third bucket, otherwise only to the first (for 2) or the
     * second (for 3).
     */
    fun routeEvent(node: Node, change: NodeChange) {
        val first = primary as NodeBucket
        val second = secondary as NodeBucket
        val third = tertiary as NodeBucket
        when (change.ordinal) {
            0 -> {
                first.add(node)
                third.add(node)
            }
            1 -> {
                second.add(node)
                third.add(node)
            }
            2 -> {
                if (node.parent != null) {
                    third.add(node)
                } else {
                    first.add(node)
                }
            }
            3 -> {
                if (node.parent != null) {
                    third.add(node)
                } else {
                    second.add(node)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun checkDropRule(timeout: Duration): DropResult {
        val monitor = primary as WifiStateMonitor
        val checkRule = secondary as CheckRule
        // later checks use the default rule
        secondary = DefaultCheck
        log("Starting with checkRule: $checkRule.")
        if (checkRule == SkipCheck) {
            return DropResult.NO_DROP
        }
        val currentState = monitor.currentState
        log("Current WiFi state: $currentState.")
        if (currentState == WifiState.OFF) {
            return DropResult.NO_DROP
        }
        // With a last-seen rule, WiFi that was not connected when last seen never counts as a
        // drop. If it was connected then and is disconnected now, the drop is reported without
        // waiting.
        if (checkRule is LastSeenCheck) {
            val lastSeenState = checkRule.lastSeenState
            log("WiFi state at last seen: $lastSeenState.")
            if (lastSeenState != WifiState.CONNECTED) {
                return DropResult.NO_DROP
            }
            if (currentState == WifiState.DISCONNECTED) {
                return DropResult.DROPPED
            }
        }
        val isConnected = currentState == WifiState.CONNECTED
        var justDisconnected = false
        if (!isConnected) {
            val lastChange = monitor.lastChange
            if (lastChange != null) {
                // Time since the last change is measured on the elapsed-realtime clock, so
                // wall-clock changes do not affect it.
                val sinceChange = (SystemClock.elapsedRealtime() - lastChange.timestamp).toDuration(DurationUnit.MILLISECONDS)
                // Example: with a 30 s timeout and a change to CONNECTED 10 s ago,
                // justDisconnected is true. The same change 40 s ago leaves it false.
                if (lastChange.state == WifiState.CONNECTED && sinceChange < timeout) {
                    justDisconnected = true
                }
            }
        }
        log("justDisconnectedSecondsAgo: $justDisconnected.")
        if (!justDisconnected) {
            if (isConnected) {
                return awaitWifiState(timeout)
            }
            return DropResult.NO_DROP
        }
        // This waits the full timeout, not the time left since the change. It then reports a drop
        // unless WiFi has come back.
        delay(timeout)
        if (monitor.currentState != WifiState.CONNECTED) {
            return DropResult.DROPPED
        }
        return awaitWifiState(timeout)
    }

    /**
     * True only when the node has a parent and sits in the first or second bucket.
     */
    fun isUnlinked(node: Node): Boolean {
        val i = if (node.parent == null) 1 else 0
        val i2 = if (!((primary as NodeBucket).nodes as NodeSet).contains(node) && !((secondary as NodeBucket).nodes as NodeSet).contains(node)) 0 else 1
        return i == 0 && i2 != 0
    }

    /**
     * Kind 1 builds the repository with a clock source taken from tertiary. Every other kind uses
     * a preference store from tertiary, and the last argument selects the matching variant.
     */
    override fun get(): Any {
        return when (kind) {
            1 -> Repository(
                (primary as InstanceSource<*>).get() as Database,
                (secondary as InstanceSource<*>).get() as Mapper,
                (tertiary as LoaderSource).get() as ClockSource,
                0
            )
            else -> Repository(
                (primary as InstanceSource<*>).get() as Database,
                (secondary as InstanceSource<*>).get() as Mapper,
                (tertiary as PreferenceStoreFactory).get() as PreferenceStore,
                1
            )
        }
    }

    fun launchInitialization() {
        val viewModel = secondary as i1_2?
            ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
        a1_2.j(viewModel).launch(block = InitializationTask(this, null, 3))
    }

    /**
     * Without a current device id the result is a single-value stream of false. Otherwise the
     * settings and device-state streams are combined.
     */
    fun fetchDeviceState(): Stream {
        val settingsState = (secondary as SettingsSource).store.state
        val id: DeviceId? = (primary as DeviceIdSource).currentDeviceId()
        if (id != null) {
            val deviceStates = ((tertiary as DeviceStateHolder).store as DeviceStateStore).states
            val deviceStream = DeviceStateStream(0, deviceStates, id)
            val settingsStream = DeviceStateStream(6, settingsState, this)
            val transform = CombineTransform(3, null)
            return StreamOperators.wrap(CombinedStream(settingsStream, deviceStream, transform))
        }
        return SingleValueStream(false, 7)
    }

    /**
     * True when at least one of the three buckets holds a node. False only when all three are
     * empty.
     */
    fun hasNoPendingEdges(): Boolean {
        return !(((primary as NodeBucket).nodes as NodeSet).isEmpty()
                && ((tertiary as NodeBucket).nodes as NodeSet).isEmpty()
                && ((secondary as NodeBucket).nodes as NodeSet).isEmpty())
    }

    fun log(message: String) {
        when (kind) {
            // Kind 18 keeps its tagger in secondary. Other kinds keep it in tertiary.
            18 -> {
                if (Logger.isLoggable(3)) {
                    Logger.log(3, (secondary as LogTagger).tag(message) as String, null)
                }
            }
            else -> {
                if (Logger.isLoggable(3)) {
                    Logger.log(3, (tertiary as LogTagger).tag(message) as String, null)
                }
            }
        }
    }

    suspend fun awaitWifiState(timeout: Duration): DropResult {
        var state: WifiState
        while (true) {
            val monitor = primary as WifiStateMonitor
            // The continuation joins the monitor's waiters under their lock. Cancellation runs the
            // registered handler with the monitor and the continuation.
            state = suspendCancellableCoroutine<WifiState> { continuation ->
                continuation.invokeOnCancellation(u0_2(5, monitor, continuation))
                synchronized(monitor.waiters) {
                    monitor.waiters.add(continuation)
                }
            }
            // A DISCONNECTED report is rechecked after the full timeout. If WiFi is connected by
            // then, the loop waits for the next change.
            if (state == WifiState.DISCONNECTED) {
                delay(timeout)
                state = (primary as WifiStateMonitor).currentState
            }
            if (state != WifiState.CONNECTED) {
                break
            }
        }
        log("WiFi state changed to: $state.")
        // Only a state still DISCONNECTED after the wait counts as a drop. OFF or any other state
        // gives NO_DROP.
        return when (state) {
            WifiState.DISCONNECTED -> DropResult.DROPPED
            else -> DropResult.NO_DROP
        }
    }

