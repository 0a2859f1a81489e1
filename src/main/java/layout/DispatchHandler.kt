/*
 * Bundles many unrelated small handlers into one class: the integer kind and the chosen
 * constructor decide what the untyped primary and secondary fields hold, and each method casts
 * them to the types it needs. Calling a method on an instance built for another purpose fails with
 * a ClassCastException. For example, the kind 10 constructor prepares the two weak maps that
 * failPendingResults reads, and the kind 26 constructor prepares the main-thread executor that the
 * upgrade callbacks post to. The secondary field is mutable, so it can be filled in after
 * construction, as inputMethodManager does when it caches its lookup.
 */
package layout

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.location.LocationManager
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import net.dalnora.app.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.ConfigRepository
import l50.SessionStoreRepository as CredentialsProvider
import events.Event
import functional.ValueCallback
import event.ForcedEvent
import errors.FailureReason
import io.runtime.velmerix.exception.VelmeRixException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Objects
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.Executor
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import locations.SavedLocationClient
import logging.AppLog
import logging.Logger
import navigation.NavigationListener
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.domain.savedlocation.SavedLocationId
import outcome.Failure
import outcome.Outcome
import processing.EventProcessor
import app.ble.connection.BleDalnora
import app.ble.connection.FailureObserver
import app.owner.StateOwner
import app.reporting.AttributeReport
import app.reporting.EventReport
import app.reporting.GadgetSeenReport
import app.reporting.JsonConvertible as Report
import app.reporting.ScanController
import app.reporting.SeenReport
import app.storage.ReportStore
import app.screen.ScreenState
import app.firmware.DfuMode
import app.firmware.FirmwareUpgrader
import upgrade.UpgradeCallback

class DispatchHandler : m0.c_2, FailureObserver, UpgradeCallback {
    /**
     * Fixed at construction. Only toString and the single-int constructor branch on it; every
     * other method depends only on what the fields hold.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Pairs with tryAcquire and uses primary as the counter. The count is lowered before the
     * check, so an extra call leaves it negative when it throws. For example, one tryAcquire
     * followed by two unblock2 calls goes 1, 0, -1, and the second call throws.
     */
    @Synchronized
    fun unblock2() {
        (primary as AtomicInteger).decrementAndGet()
        if ((primary as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    /**
     * Raises the counter only while the secondary flag is false. Once the flag is set, it returns
     * false without counting. It synchronizes on this, like unblock2.
     */
    @Synchronized
    fun tryAcquire(): Boolean {
        if (!(secondary as AtomicBoolean).get()) {
            (primary as AtomicInteger).incrementAndGet()
            return true
        }
        return false
    }

    /** Fails the tracked pending results and tasks; without [all], only those flagged true. */
    fun failPendingResults(all: Boolean, status: Status) {
        val results = primary as Map<*, *>
        // Each map is copied under its own monitor, so callbacks triggered by forcing failures can
        // change the live maps without breaking the loops.
        val resultsCopy = synchronized(results) { HashMap<Any?, Any?>(results) }
        val tasks = secondary as Map<*, *>
        val tasksCopy = synchronized(tasks) { HashMap<Any?, Any?>(tasks) }
        for ((key, value) in resultsCopy) {
            if (!all && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        for ((key, value) in tasksCopy) {
            if (!all && !(value as Boolean)) {
                continue
            }
            (key as com.google.android.gms.tasks.TaskCompletionSource<*>).trySetException(ApiException(status))
        }
    }

    /**
     * Success goes to the primary callback and failure to the secondary one. Both receive only the
     * result's config.
     */
    override fun onConnected(result: BleDalnora) {
        AppLog.debug("yw.p", "writeSecret onSuccess $result")
        (primary as ValueCallback).accept(result.config)
    }

    override fun onFailure(result: BleDalnora, exception: Exception) {
        AppLog.error("yw.p", "writeSecret onFailure $result", exception)
        (secondary as ValueCallback).accept(result.config)
    }

    override fun onUpgradeStarted(
        upgrader: FirmwareUpgrader?,
    ) {
        // No listener in secondary makes the event a no-op. Otherwise it runs on the primary
        // executor, which is the main thread for kind 26. The same pattern repeats in the upgrade
        // callbacks below.
        if (secondary as UpgradeCallback? == null) return
        (primary as Executor).execute { (secondary as UpgradeCallback).onUpgradeStarted(upgrader) }
    }

    override fun onStateChanged(
        previousState: DfuMode?,
        newState: DfuMode?,
    ) {
        if (secondary as UpgradeCallback? == null) return
        (primary as Executor).execute { (secondary as UpgradeCallback).onStateChanged(previousState, newState) }
    }

    override fun onUploadProgressChanged(sent: Int, total: Int, uploadNanos: Long) {
        if (secondary as UpgradeCallback? == null) return
        (primary as Executor).execute { (secondary as UpgradeCallback).onUploadProgressChanged(sent, total, uploadNanos) }
    }

    override fun onUpgradeCompleted() {
        if (secondary as UpgradeCallback? == null) return
        (primary as Executor).execute { (secondary as UpgradeCallback).onUpgradeCompleted() }
    }

    override fun onUpgradeCanceled(state: Any?) {
        if (secondary as UpgradeCallback? == null) return
        (primary as Executor).execute { (secondary as UpgradeCallback).onUpgradeCanceled(state) }
    }

    override fun onUpgradeFailed(state: Any?, cause: VelmeRixException) {
        if (secondary as UpgradeCallback? == null) return
        (primary as Executor).execute { (secondary as UpgradeCallback).onUpgradeFailed(state, cause) }
    }

    fun currentState(): ScreenState {
        // Reads the value of the holder that the StateOwner constructor put in secondary.
        return (secondary as androidx.compose.runtime.a1_2).value as ScreenState
    }

    fun stopWork(workSpecId: androidx.work.impl.StartStopToken, reason: Int) {
        val executor = secondary as androidx.work.impl.utils.taskexecutor.TaskExecutor
        // The false flag and the reason are passed through to StopWorkRunnable unchanged. The runnable
        // runs on the executor's serial task thread.
        val runnable = androidx.work.impl.utils.StopWorkRunnable(primary as androidx.work.impl.Processor, workSpecId, false, reason)
        executor.executeOnTaskThread(runnable)
    }

    /**
     * Releases the Surface before the SurfaceTexture it was presumably created from; the argument
     * is ignored.
     */
    override fun c(o: Any?) {
        (primary as Surface).release()
        (secondary as SurfaceTexture).release()
    }

    override fun n(th: Throwable?) {
        // Always throws. Any failure of the watched future is treated as a broken invariant.
        throw IllegalStateException("Future should never fail. Did it get completed by GC?", th)
    }

    fun onIdle() {
        // Do nothing.
    }

    fun selectedDestination(): MainNavigationDestination {
        val navigation_bottom_navigation = (primary as BottomNavigationView)
        // An unknown selected id falls back to ITEMS.
        return when (navigation_bottom_navigation.getSelectedItemId()) {
            R.id.navigation_items -> MainNavigationDestination.ITEMS
            R.id.navigation_map -> MainNavigationDestination.MAP
            R.id.navigation_settings -> MainNavigationDestination.SETTINGS
            else -> MainNavigationDestination.ITEMS
        }
    }

    fun selectDestination(destination: MainNavigationDestination) {
        val navigation_bottom_navigation = (primary as BottomNavigationView)
        // The tab is checked in the menu, which does not call the item-selected listener as setSelectedItemId would
        // (while the old tab still counts as selected, so the screen would switch again); the listener is told after.
        navigation_bottom_navigation.menu.findItem(
            when (destination) {
                MainNavigationDestination.ITEMS -> R.id.navigation_items
                MainNavigationDestination.MAP -> R.id.navigation_map
                // SHOP has no tab of its own, so the currently selected tab stays checked. The
                // listener still receives SHOP.
                MainNavigationDestination.SHOP -> navigation_bottom_navigation.getSelectedItemId()
                MainNavigationDestination.SETTINGS -> R.id.navigation_settings
            }).isChecked = true
        (secondary as NavigationListener).onNavigate(destination)
    }

    /**
     * Lazily looks up the manager through the primary View's context and caches it in secondary,
     * so later calls skip the system-service lookup.
     */
    fun inputMethodManager(): InputMethodManager {
        var manager = secondary as InputMethodManager?
        if (manager == null) {
            manager = (primary as View).context.getSystemService("input_method") as InputMethodManager
            secondary = manager
        }
        return manager
    }

    suspend fun processItem(event: Event) {
        // Waits only for the first emitted config.
        val config = (secondary as ConfigRepository).config().first()
        // A ForcedEvent bypasses configuration. Any other event is processed only when a config
        // exists and is enabled, so a null config drops it.
        if (event is ForcedEvent || config != null && config.enabled) {
            val processor = primary as EventProcessor
            // Suspends the caller until the processor finishes on its own dispatcher.
            withContext(processor.dispatcher) {
                processor.process(event)
            }
        }
    }

    fun addReport(report: Report, time: Int) {
        val store = primary as ReportStore
        // The list append, the dirty flag and save happen together under the store's monitor, so
        // concurrent adds cannot interleave.
        synchronized(store) {
            b5_2.o("y50.a", "Add report")
            if (report is AttributeReport) {
                store.attributes.add(report)
            } else if (report is EventReport) {
                store.events.add(report)
            } else if (report is SeenReport) {
                store.seen.add(report)
            } else if (report is GadgetSeenReport) {
                store.gadgetSeen.add(report)
            }
            // A report type that matches no branch is not stored, but it still marks the store
            // dirty and saves it.
            store.reportsDirty = true
            store.save()
        }

        (secondary as ScanController).requestReport(time)
    }

    suspend fun deleteSavedLocation(id: SavedLocationId): Outcome? {
        // The level is checked once, so both log lines follow the same decision.
        val enabled = Logger.isLoggable(4)

        if (enabled) {
            Logger.log(4, "Deleting saved location.", null)
        }

        // Without credentials it returns a Network failure and never calls the client.
        val credentials = (primary as CredentialsProvider).current() ?: return Failure(FailureReason.Network)

        val client = secondary as SavedLocationClient
        // Runs the delete on the client's own scope and dispatcher. The caller suspends in await,
        // and any exception from delete is rethrown there.
        val result =
            client.scope
                .async(client.dispatcher) { client.delete(credentials, id) }
                .await() as Outcome?

        if (enabled) {
            Logger.log(4, "Delete saved location result: $result", null)
        }

        return result
    }

    override fun toString(): String {
        // Kind 11 prints the map, and all other kinds use the default.
        when (kind) {
            11 -> return (primary as HashMap<*, *>).toString()
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun instantiationError(c: Class<*>): String? {
            val modifiers = c.modifiers

            // The interface check must come first. Interfaces also carry the abstract modifier
            // bit, so they would otherwise get the abstract-class message. A concrete class yields
            // null.
            return if (Modifier.isInterface(modifiers)) {
                "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                    c.name
            } else if (Modifier.isAbstract(modifiers)) {
                "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                    c.name
            } else {
                null
            }
        }

        @JvmStatic
        fun isShutterSoundFailure(e: RuntimeException): Boolean {
            // Matches only on API 28, and only an exception whose class is exactly
            // RuntimeException. Subclasses return false.
            if (Build.VERSION.SDK_INT == 28) {
                if (e.javaClass == RuntimeException::class.java) {
                    val stackTrace = e.stackTrace
                    if (stackTrace != null && stackTrace.size >= 0) {
                        return "_enableShutterSound" == stackTrace[0].methodName
                    }
                }
            }
            return false
        }
    }

    /**
     * The argument order is reversed here: item goes to secondary and key to primary. This differs
     * from the four-argument constructor.
     */
    constructor(kind: Int, item: Any?, key: Any?) {
        this.kind = kind
        secondary = item
        primary = key
    }

    /**
     * Builds kind 5 with the processor in primary and the task executor in secondary, which is the
     * layout stopWork expects.
     */
    constructor(processor: androidx.work.impl.Processor, workTaskExecutor: androidx.work.impl.utils.taskexecutor.TaskExecutor) : this(5, processor, workTaskExecutor, false)

    constructor (kind: Int) {
        this.kind = kind

        // Kind 17 and kinds not listed leave both fields null.
        when (kind) {
            10 -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }

            17 -> {
            }

            26 -> {
                // Upgrade callbacks are posted to the main thread.
                primary = androidx.core.os.ExecutorCompat.create(android.os.Handler(android.os.Looper.getMainLooper()))
            }
        }
    }

    /**
     * The int becomes the kind. The View is stored in primary and secondary stays null until
     * inputMethodManager fills it.
     */
    constructor(item: View, key: Int) {
        kind = key
        primary = item
    }

    /**
     * The Boolean only distinguishes this signature from the three-argument one. Its value is
     * ignored, and item goes to primary.
     */
    constructor(kind: Int, item: Any?, key: Any?, unused: Boolean) {
        this.kind = kind

        primary = item
        secondary = key
    }

    /**
     * The owner goes in primary. Secondary holds the state wrapped for currentState to read.
     */
    constructor(owner: StateOwner, state: ScreenState) : this(0, owner, null, false) {
        secondary = androidx.compose.runtime.t_2.C(state)
    }
}
