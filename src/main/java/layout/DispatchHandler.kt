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
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import blocking.Blocker
import camera.CameraHandler
import net.dalnora.app.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import config.ConfigRepository
import credentials.CredentialsProvider
import events.Event
import event.ForcedEvent
import failure.FailureReason
import app.camera.core.m2_2
import app.camera.core.o2_2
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
import logging.Logger
import logging.TagLogger
import navigation.NavigationListener
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.domain.savedlocation.SavedLocationId
import outcome.Failure
import outcome.Outcome
import processing.EventProcessor
import report.ErrorReport
import app.reporting.EventReport
import report.LocationReport
import report.Report
import report.ReportListener
import report.StatusReport
import reports.ReportStore
import secret.SecretWrite
import secret.SecretWriteCallback
import app.screen.ScreenState

class DispatchHandler : c9.b_2, i70.b_2, m0.c_2, SecretWriteCallback, zl.b_2 {
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    @Synchronized
    fun unblock2() {
        (primary as AtomicInteger).decrementAndGet()
        // Every unblock2() must pair with a successful tryAcquire(). An extra call drives the
        // count below zero and throws.
        if ((primary as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    @Synchronized
    fun tryAcquire(): Boolean {
        // The count is incremented only while the flag is false; once the flag is set, every call
        // returns false.
        if (!(secondary as AtomicBoolean).get()) {
            (primary as AtomicInteger).incrementAndGet()
            return true
        }
        return false
    }

    /** Fails the tracked pending results and tasks; without [all], only those flagged true. */
    fun failPendingResults(all: Boolean, status: Status) {
        val results = primary as Map<*, *>
        // Each map is copied while holding its own lock, and the callbacks run on the copy. The
        // lock is therefore not held during N() or c(), and the loops don't iterate a map that may
        // change underneath them.
        val resultsCopy = synchronized(results) { HashMap<Any?, Any?>(results) }
        val tasks = secondary as Map<*, *>
        val tasksCopy = synchronized(tasks) { HashMap<Any?, Any?>(tasks) }
        for ((key, value) in resultsCopy) {
            if (!all && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).N(status)
        }
        for ((key, value) in tasksCopy) {
            if (!all && !(value as Boolean)) {
                continue
            }
            (key as af.h_2).c(ApiException(status))
        }
    }

    override fun onSuccess(result: SecretWrite) {
        TagLogger.log("yw.p", "writeSecret onSuccess $result")
        (primary as vx.f_2).accept(result.value)
    }

    override fun onFailure(result: SecretWrite, exception: Exception) {
        TagLogger.logFailure("yw.p", "writeSecret onFailure $result", exception)
        (secondary as vx.f_2).accept(result.value)
    }

    fun h(type: zi.a_2): com.google.gson.internal.ObjectConstructor<*> {
        val rawType: Type = type.b
        val rawTypeAsClass: Class<*> = type.a

        if ((primary as HashMap<*, *>)[rawType] != null) {
            throw ClassCastException()
        }
        if ((primary as HashMap<*, *>)[rawTypeAsClass] != null) {
            throw ClassCastException()
        }

        var f: com.google.gson.internal.ObjectConstructor<*>? = null
        // EnumSet and EnumMap are handled before the no-arg constructor lookup.
        if (EnumSet::class.java.isAssignableFrom(rawTypeAsClass)) {
            f = te.a_2(rawType, 4)
        } else if (rawTypeAsClass == EnumMap::class.java) {
            f = jx.i_2(rawType, 24)
        }
        if (f != null) {
            return f
        }

        ui.d_2.f(secondary as ArrayList<*>)

        val constructor: Constructor<*>? =
            if (!Modifier.isAbstract(rawTypeAsClass.modifiers)) {
                try {
                    rawTypeAsClass.getDeclaredConstructor()
                } catch (e: NoSuchMethodException) {
                    null
                }
            } else {
                null
            }
        val p: com.google.gson.internal.ObjectConstructor<*>? =
            if (constructor != null) {
                val context =
                    try {
                        constructor.setAccessible(true)
                        null
                    } catch (e: Exception) {
                        "Failed making constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.message
                    }
                if (context != null) {
                    nj.b_2(context, 2)
                } else {
                    l2.m1_2(constructor, 20)
                }
            } else {
                null
            }

        if (p != null) {
            return p
        }

        val collectionMC: com.google.gson.internal.ObjectConstructor<*>? =
            if (Collection::class.java.isAssignableFrom(rawTypeAsClass)) {
                // SortedSet must be tested before Set, and both before Queue and the
                // plain-collection fallback, so the most specific match wins.
                if (SortedSet::class.java.isAssignableFrom(rawTypeAsClass)) {
                    r3.d_2(12)
                } else if (Set::class.java.isAssignableFrom(rawTypeAsClass)) {
                    qz.a_2(13)
                } else if (Queue::class.java.isAssignableFrom(rawTypeAsClass)) {
                    r00.h_2(13)
                } else {
                    r3.d_2(13)
                }
            } else {
                if (!Map::class.java.isAssignableFrom(rawTypeAsClass)) {
                    null
                } else if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawTypeAsClass)) {
                    qz.a_2(14)
                } else if (ConcurrentMap::class.java.isAssignableFrom(rawTypeAsClass)) {
                    r00.h_2(14)
                } else if (SortedMap::class.java.isAssignableFrom(rawTypeAsClass)) {
                    r3.d_2(14)
                } else if (rawType is ParameterizedType) {
                    val keyType = ui.d_2.a(Objects.requireNonNull(rawType.actualTypeArguments[0]))
                    // Parameterized maps with a String key share the branch used for raw maps. Any
                    // other key type takes the other variant.
                    if (!String::class.java.isAssignableFrom(ui.d_2.h(keyType))) {
                        qz.a_2(15)
                    } else {
                        r00.h_2(15)
                    }
                } else {
                    r00.h_2(15)
                }
            }
        if (collectionMC != null) {
            return collectionMC
        }

        // Interfaces and abstract classes get a result built from the error message. Any other
        // class falls back to i5.a0_2.
        val errorMessage = instantiationError(rawTypeAsClass)
        return if (errorMessage != null) {
            f8.v_2(errorMessage, 4)
        } else {
            i5.a0_2(rawTypeAsClass, 28)
        }
    }

    override fun q(
        statusCode: am.b_2?,
    ) {
        // All listener callbacks are dropped when secondary is null; otherwise they are posted to
        // the executor in primary.
        if (secondary as zl.b_2? == null) return
        (primary as androidx.recyclerview.widget.f_2).execute(s0.f_2(27, this, statusCode))
    }

    override fun f(
        nodeMacConfig: am.a_2?,
        userMacConfig: am.a_2?,
    ) {
        if (secondary as zl.b_2? == null) return
        (primary as androidx.recyclerview.widget.f_2).execute(androidx.fragment.app.d_2(this, nodeMacConfig, userMacConfig, 28))
    }

    override fun j(count: Int, total: Int, timestamp: Long) {
        if (secondary as zl.b_2? == null) return
        (primary as androidx.recyclerview.widget.f_2).execute(zl.a_2(this, count, total, timestamp))
    }

    override fun r() {
        if (secondary as zl.b_2? == null) return
        (primary as androidx.recyclerview.widget.f_2).execute(sf.a_2(this, 17))
    }

    override fun e(value: Any?) {
        if (secondary as zl.b_2? == null) return
        (primary as androidx.recyclerview.widget.f_2).execute(s0.f_2(28, this, value))
    }

    override fun b(value: Any?, e: VelmeRixException?) {
        if (secondary as zl.b_2? == null) return
        (primary as androidx.recyclerview.widget.f_2).execute(androidx.fragment.app.d_2(this, value, e, 27))
    }

    fun releaseLock(safeKey: String) {
        val b: wb.b_2

        synchronized(this) {
            val lock = (primary as HashMap<String, wb.b_2>)[safeKey]
            oc.e_2.c(lock, "Argument must not be null")
            b = lock as wb.b_2

            // The holder count must be at least 1 before release. The entry leaves the map only
            // when the count reaches 0.
            check(b.b >= 1) { "Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${b.b}" }
            b.b--
            if (b.b == 0) {
                val removed = (primary as HashMap<String, wb.b_2>).remove(safeKey) as wb.b_2
                check(removed == b) { "Removed the wrong lock, expected to remove: $b, but actually removed: $removed, safeKey: $safeKey" }

                // The pool keeps at most 10 locks; extra ones are dropped.
                val pool = (secondary as jx.e_2)
                synchronized(pool.Y as ArrayDeque<wb.b_2>) {
                    if ((pool.Y as ArrayDeque<wb.b_2>).size < 10) {
                        (pool.Y as ArrayDeque<wb.b_2>).offer(removed)
                    }
                }
            }
        }
        // Unlock happens after the monitor on this is released, so that monitor is never held
        // across unlock().
        b.a.unlock()
    }

    fun currentState(): ScreenState {
        return (secondary as androidx.compose.runtime.a1_2).value as ScreenState
    }

    fun stopWork(workSpecId: t9.h_2, reason: Int) {
        val executor = secondary as ca.a_2
        // The false flag and the reason are passed through to ba.l unchanged. The runnable runs on
        // the executor's a.
        val runnable = ba.l(primary as t9.c_2, workSpecId, false, reason)
        (executor as ca.b_2).a.execute(runnable)
    }

    override fun c(o: Any?) {
        if (kind == 14) {
            val camera = secondary as v.y_2
            // For kind 14, H(11) is called only when z0.b() is 2 and S0 is 10. Other kinds release
            // the surface before its texture.
            if (camera.z0.b() == 2 && camera.S0 == 10) {
                camera.H(11)
            }
        } else {
            (primary as Surface).release()
            (secondary as SurfaceTexture).release()
        }
    }

    override fun i(o: Any?) {
        if (kind == 2) {
            val elementCore = o as g70.e_2
            val operation = primary as nj.d_2
            val elementProcessor = sj.d_2(operation, elementCore)
            // The disposable is attached before the processor is queued, so disposal is wired up
            // by the time the queue can reach it.
            val disposable = lj.j_2(3, this, elementProcessor)

            (elementCore as j70.r_2).f(disposable)

            if (nj.i_2.c <= Log.DEBUG) {
                nj.i_2.a(
                    "QUEUED   %s(%d)",
                    operation.javaClass.simpleName,
                    System.identityHashCode(operation)
                )
            }

            ((secondary as sj.c_2).k0.Y as PriorityBlockingQueue<Any>).add(elementProcessor)
        } else {
            val elementCore = o as g70.e_2
            val enabled = (primary as tj.e_2).a()
            val atomicBoolean = AtomicBoolean(enabled)

            // The current value is emitted before the receiver is registered, so a subscriber sees
            // the initial state without waiting for a mode change. The AtomicBoolean is shared
            // with the receiver.
            elementCore.onNext(enabled)

            val listener: BroadcastReceiver = tj.d_2(this, atomicBoolean, elementCore)

            (secondary as Context).registerReceiver(listener, IntentFilter(LocationManager.MODE_CHANGED_ACTION))

            val disposable = lj.j_2(4, this, listener)

            (elementCore as j70.r_2).f(disposable)
        }
    }

    override fun k(fileName: String): c9.a_2 {
        val manager = secondary as b0.d_2
        var path = fileName
        if (path != ":memory:") {
            path = (manager.c as s8.b_2).a.getDatabasePath(path).absolutePath
        }
        // ":memory:" is never resolved to a file path and never gets a process file lock. The file
        // lock is also skipped when manager.a or manager.b is set.
        val lock = t8.a_2(path, !manager.a && !manager.b && path != ":memory:")
        val threadLock: ReentrantLock = lock.a
        threadLock.lock()
        try {
            val processLock: q4.m0_2? = lock.b
            try {
                processLock?.s()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path + "'. Was a proper path / name used in Room's database builder?",
                    e
                )
            }
            val connection =
                try {
                    if (manager.b) {
                        throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                    }
                    val opened = (primary as c9.b_2).k(path)
                    if (!manager.a) {
                        try {
                            // manager.b stays true only while b0.d_2.a runs. A nested k() during
                            // that call fails with the recursion error, and finally clears the
                            // flag even when the call throws.
                            manager.b = true
                            b0.d_2.a(manager, opened)
                        } finally {
                            manager.b = false
                        }
                    } else {
                        // Under write-ahead logging, synchronous is set to NORMAL; every other
                        // journal mode uses FULL.
                        if ((manager.c as s8.b_2).g == s8.r_2.WRITE_AHEAD_LOGGING) {
                            ez.d_2.n(opened, "PRAGMA synchronous = NORMAL")
                        } else {
                            ez.d_2.n(opened, "PRAGMA synchronous = FULL")
                        }
                        b0.d_2.b(opened)
                        (manager.d as androidx.recyclerview.widget.v0_2).s(opened)
                    }
                    opened
                } catch (e: Throwable) {
                    // Release the file lock before passing the failure on.
                    if (processLock != null) {
                        val channel = processLock.Z as FileChannel?
                        if (channel != null) {
                            try {
                                channel.close()
                            } finally {
                                // Z is cleared in finally, so it is nulled even when close()
                                // throws.
                                processLock.Z = null
                            }
                        }
                    }
                    throw e
                }
            // The file channel is closed on success as well. Only the thread lock is held until
            // return, and finally releases it on every path.
            if (processLock != null) {
                val channel = processLock.Z as FileChannel?
                if (channel != null) {
                    try {
                        channel.close()
                    } finally {
                        processLock.Z = null
                    }
                }
            }
            return connection
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Only kind 14 handles failures; every other kind treats any failure as an illegal state.
     */
    override fun n(th: Throwable?) {
        if (kind == 14) {
            if (th is SurfaceClosedException) {
                val camera = secondary as v.y_2
                val sessionConfig = th.X

                var sessionConfigAdapter: o2_2? = null
                // The first adapter whose configs contain the closed session config is used. If
                // none matches, nothing is posted.
                for (sessionConfigAdapterCandidate in camera.X.k() as Collection<o2_2>) {
                    if (sessionConfigAdapterCandidate.b().contains(sessionConfig)) {
                        sessionConfigAdapter = sessionConfigAdapterCandidate
                        break
                    }
                }

                if (sessionConfigAdapter != null) {
                    val sameCamera = secondary as v.y_2
                    val executor = c0.c_2.z()
                    val sessionErrorListener: m2_2? = sessionConfigAdapter.f
                    if (sessionErrorListener != null) {
                        sameCamera.w("Posting surface closed", Throwable())
                        executor.execute(s0.f_2(12, sessionErrorListener, sessionConfigAdapter))
                    }
                }

                // A closed surface ends handling here; the state change and logging below run only
                // for other errors.
                return
            }
            if (th is CancellationException) {
                (secondary as v.y_2).w("Unable to configure camera cancelled", null)
                return
            }

            if ((secondary as v.y_2).S0 == 10) {
                (secondary as v.y_2).G(10, c0.e_2(4, th), true)
            }

            g4_2.B("Camera2CameraImpl", "Unable to configure camera " + (secondary as v.y_2), th)
            // F() runs only if s0 still equals the value captured in primary.
            if ((secondary as v.y_2).s0 == primary as v.c1_2) {
                (secondary as v.y_2).F()
            }
        } else {
            throw IllegalStateException("Future should never fail. Did it get completed by GC?", th)
        }
    }

    fun onIdle() {
        // Do nothing.
    }

    fun selectedDestination(): MainNavigationDestination {
        val navigation_bottom_navigation = (primary as BottomNavigationView)
        // An unknown item id maps to ITEMS.
        return when (navigation_bottom_navigation.getSelectedItemId()) {
            R.id.navigation_items -> MainNavigationDestination.ITEMS
            R.id.navigation_map -> MainNavigationDestination.MAP
            R.id.navigation_settings -> MainNavigationDestination.SETTINGS
            else -> MainNavigationDestination.ITEMS
        }
    }

    fun selectDestination(destination: MainNavigationDestination) {
        val navigation_bottom_navigation = (primary as BottomNavigationView)
        (secondary as NavigationListener).onNavigate(destination)
        navigation_bottom_navigation.selectedItemId =
            when (destination) {
                MainNavigationDestination.ITEMS -> R.id.navigation_items
                MainNavigationDestination.MAP -> R.id.navigation_map
                // SHOP has no tab here, so the selection stays where it is. The listener is still
                // told about SHOP.
                MainNavigationDestination.SHOP -> navigation_bottom_navigation.getSelectedItemId()
                MainNavigationDestination.SETTINGS -> R.id.navigation_settings
            }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraIds(): Set<*> {
        // This always returns an empty set.
        return Collections.EMPTY_SET
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraCharacteristics2(cameraId: String): CameraCharacteristics? {
        try {
            // CameraAccessException is wrapped in the inner try. The outer catch only sees other
            // runtime exceptions.
            try {
                return (primary as CameraManager).getCameraCharacteristics(cameraId)
            } catch (e: CameraAccessException) {
                throw CameraAccessExceptionCompat(e)
            }
        } catch (e: RuntimeException) {
            if (isShutterSoundFailure(e)) {
                throw CameraAccessExceptionCompat(e)
            }
            throw e
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera2(cameraId: String, executor: Executor, callback: CameraDevice.StateCallback) {
        try {
            (primary as CameraManager).openCamera(cameraId, executor, callback)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: SecurityException) {
            throw e
        } catch (e: RuntimeException) {
            if (isShutterSoundFailure(e)) {
                throw CameraAccessExceptionCompat(e)
            }
            throw e
        }
    }

    fun inputMethodManager(): InputMethodManager {
        var manager = secondary as InputMethodManager?
        if (manager == null) {
            // The first call needs primary to be a View. The manager is then cached in secondary.
            manager = (primary as View).context.getSystemService("input_method") as InputMethodManager
            secondary = manager
        }
        return manager
    }

    suspend fun processItem(event: Event) {
        val config = (secondary as ConfigRepository).config().first()
        // Forced events bypass the config. Other events are processed only when a config exists
        // and is enabled.
        if (event is ForcedEvent || config != null && config.enabled) {
            val processor = primary as EventProcessor
            withContext(processor.dispatcher) {
                processor.process(event)
            }
        }
    }

    fun addReport(report: Report, time: Int) {
        val store = primary as ReportStore
        synchronized(store) {
            b5_2.o("y50.a", "Add report")
            if (report is StatusReport) {
                store.statusReports.add(report)
            } else if (report is LocationReport) {
                store.locationReports.add(report)
            } else if (report is EventReport) {
                store.eventReports.add(report)
            } else if (report is ErrorReport) {
                store.errorReports.add(report)
            }
            // A report of any other type is not stored, but pending is still set and the store is
            // still persisted.
            store.pending = true
            store.persist()
        }

        (secondary as ReportListener).onReport(time)
    }

    suspend fun deleteSavedLocation(id: SavedLocationId): Outcome? {
        val enabled = Logger.isLoggable(4)

        if (enabled) {
            Logger.log(4, "Deleting saved location.", null)
        }

        // With no credentials, this returns a network failure without calling the client.
        val credentials = (primary as CredentialsProvider).current() ?: return Failure(FailureReason.Network)

        val client = secondary as SavedLocationClient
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
        // Kind 7 prints end reason and end state, kind 11 prints the map, and all other kinds use
        // the default.
        when (kind) {
            7 -> return "AnimationResult(endReason=" + (secondary as u1.g_2).toString() + ", endState=" + (primary as u1.j_2).toString() + ")"
            11 -> return (primary as HashMap<*, *>).toString()
            else -> return super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun instantiationError(c: Class<*>): String? {
            val modifiers = c.modifiers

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
            // This matches only on API 28, only for exactly RuntimeException (not subclasses), and
            // only when the top frame is _enableShutterSound.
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
     * This constructor stores its arguments swapped: item goes to secondary and key to primary.
     * The four-argument form below keeps them in order, so the kind-1 constructor ends with the
     * manager in secondary and the opener in primary, as k() expects.
     */
    constructor(kind: Int, item: Any?, key: Any?) {
        this.kind = kind
        secondary = item
        primary = key
    }

    constructor(processor: t9.c_2, workTaskExecutor: ca.a_2) : this(5, processor, workTaskExecutor, false)

    /**
     * Kind 4 starts with a count of 0 and the flag false.
     */
    constructor(blocker: Blocker) : this(4, AtomicInteger(0), AtomicBoolean(false), false)

    constructor(context: Context, handler: CameraHandler) : this(
        19,
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager,
        handler,
        false
    )

    constructor (kind: Int) {
        this.kind = kind

        // Kind 17 leaves both fields null. Kinds not listed get a 16-slot reference array and a
        // ReferenceQueue.
        when (kind) {
            10 -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }

            17 -> {
            }

            20 -> {
                primary = HashMap<String, wb.b_2>()
                secondary = jx.e_2(29, 0.toByte())
            }

            26 -> {
                primary = androidx.recyclerview.widget.f_2(3)
            }

            else -> {
                primary = f3.e_2(arrayOfNulls<Reference<*>>(16), 0)
                secondary = ReferenceQueue<Any>()
            }
        }
    }

    constructor(item: View, key: Int) {
        // This constructor uses key as the kind and leaves secondary null.
        kind = key
        primary = item
    }

    /**
     * The trailing Boolean only separates this overload from the swapped three-argument one;
     * primary takes item and secondary takes key.
     */
    constructor(kind: Int, item: Any?, key: Any?, unused: Boolean) {
        this.kind = kind

        primary = item
        secondary = key
    }

    constructor(owner: StateOwner, state: ScreenState) : this(0, owner, null, false) {
        // currentState() reads the state wrapped here.
        secondary = androidx.compose.runtime.t_2.C(state)
    }

    constructor(manager: b0.d_2, actual: c9.b_2) : this(1, manager, actual)
}
