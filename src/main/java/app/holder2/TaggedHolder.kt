package app.holder2

import kotlinx.coroutines.async
import android.bluetooth.BluetoothGatt
import android.os.Build
import android.util.Log
import androidx.compose.runtime.h3_2
import androidx.lifecycle.j1_2
import com.google.android.libraries.places.internal.ge0
import app.dalnora.connection.DeviceManager
import g70.k
import g70.n_2
import app.support.j_2
import app.font.e0_2
import io.realm.internal.s
import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import l60.f_2
import com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState as p_2
import m60.e_2
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import ble.gatt.v_2
import qj.g_2
import app.collections3.f0_2
import model.LocationUpdate
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import x60.b0_2
import x60.c0_2
import x60.d0_2
import x60.w_2
import x60.x_2

class TaggedHolder : Resolver<Any?>, c0_2, ga.a_2, k, p3.d_2, q6.c_2 {

    @JvmField
    val kind: Int

    @JvmField
    var arg3: Any? = null

    @JvmField
    var arg1: Any? = null

    @JvmField
    var arg2: Any? = null

    constructor(kind: Int, arg1: Any?, arg2: Any?, arg3: Any?, flag: Boolean) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(arg3: Any?, arg1: Any?, arg2: Any?, kind: Int) {
        this.kind = kind
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg2 = arg2
    }

    constructor(manager: DeviceManager?, bleManager: xw.b_2, store: x40.c_2?, options: c50.a_2?) {
        this.kind = 23
        this.arg1 = manager
        this.arg2 = bleManager
        this.arg3 = store
    }

    /**
     * Registers itself as the manager's delegate during construction.
     */
    constructor(appScope: CoroutineScope, syncSource: s10.b_2?, provider: r6.l?, directorImpl: DeviceManager) {
        this.kind = 29
        this.arg1 = appScope
        this.arg2 = syncSource
        this.arg3 = provider
        directorImpl.delegate = this
    }

    constructor(processingDispatcher: CoroutineDispatcher, manager: DeviceManager?, processor: a70.e_2?) {
        this.kind = 21
        this.arg1 = processingDispatcher
        this.arg2 = manager
        this.arg3 = processor
    }

    constructor(source: c0_2) {
        this.kind = 8
        this.arg1 = source
        this.arg2 = x60.b_2.c(source.a())
        this.arg3 = x60.b_2.b(source.d())
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                this.arg1 = AtomicReference(l3.i_2.b)
                this.arg2 = Any()
            }

            7 -> {
                this.arg1 = WeakHashMap<Any?, Any?>()
                this.arg2 = WeakHashMap<Any?, Any?>()
                this.arg3 = WeakHashMap<Any?, Any?>()
            }

            else -> {
                // arg3 serves as the lock in currentLocales.
                this.arg3 = hc.e_2(15)
            }
        }
    }

    constructor(exchange: d9.b_2) {
        this.kind = 9
        this.arg3 = exchange
        val connection = exchange.e as e_2
        this.arg1 = l60.e_2(exchange, connection.g().d(), -1L, true)
        this.arg2 = f_2(exchange, connection.g().a(), -1L, true)
    }

    constructor(state: e0_2, parent: TaggedHolder?) {
        this.kind = 6
        this.arg1 = state
        this.arg2 = parent
        this.arg3 = state.value
    }

    fun removeFromList() {
        val map = arg1 as f0_2
        val key = arg2 as String
        val list = map.k(key) as MutableList<Any?>?
        list?.remove(arg3 as dn.a_2)
        // A list emptied by the removal is not written back through m.
        if (list != null && !list.isEmpty()) {
            map.m(key, list)
        }
    }

    override fun a(): d0_2 {
        when (this.kind) {
            8 -> return this.arg2 as x_2
            else -> return this.arg2 as f_2
        }
    }

    /**
     * Instances of pc.b_2 are flagged before release and cleared again when handed out by c().
     */
    override fun b(instance: Any?): Boolean {
        if (instance is pc.b_2) {
            instance.d().a = true
        }
        (this.arg2 as pc.c_2).n(instance)
        return (this.arg3 as q6.d_2).b(instance)
    }

    /**
     * Reuses a pooled instance when one exists and otherwise creates one from arg1. Creation is
     * logged only at verbose level.
     */
    override fun c(): Any? {
        var instance = (this.arg3 as q6.d_2).c()
        if (instance == null) {
            val created = (this.arg1 as pc.a_2).d()
            instance = created
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + created.javaClass)
            }
        }
        if (instance is pc.b_2) {
            instance.d().a = false
        }
        return instance
    }

    @Throws(IOException::class)
    override fun cancel() {
        when (this.kind) {
            8 -> (this.arg1 as c0_2).cancel()
            else -> ((this.arg3 as d9.b_2).e as e_2).cancel()
        }
    }

    override fun d(): b0_2 {
        when (this.kind) {
            8 -> return this.arg3 as w_2
            else -> return this.arg1 as l60.e_2
        }
    }

    override fun e() {
        when (this.kind) {
            16 -> (this.arg3 as i70.a_2).c()

            else -> {
                // Completion and failure of the disconnect are handled the same way: the state
                // becomes DISCONNECTED, then the emitter and observer are notified.
                val operation = this.arg3 as qj.f_2
                val observer: k = this.arg1 as g70.e_2
                val emitter = this.arg2 as i5.a0_2
                operation.n0.a.i(p_2.DISCONNECTED)
                emitter.j()
                observer.e()
            }
        }
    }

    override fun attachCompleter(completer: Completer<Any?>): Any {
        completer.addCancellationListener(Runnable { (this.arg3 as l0.b_2).X.set(null) }, c0.c_2.m())
        (this.arg3 as l0.b_2).X.set(completer)
        return "HandlerScheduledFuture-" + (this.arg2 as Callable<*>).toString()
    }

    override fun get(): Any? {
        when (this.kind) {
            3 -> {
                val threadId = l3.i_2.b()
                val value: Any?
                if (threadId == l3.l.a) {
                    value = this.arg3
                } else {
                    val map = (this.arg1 as AtomicReference<*>).get() as l3.k
                    val index = map.a(threadId)
                    value = if (index >= 0) map.c[index] else null
                }
                return value
            }

            13 -> {
                val apiLevel = Build.VERSION.SDK_INT
                val legacy = this.arg1 as r6.l
                val middle = this.arg2 as k50.b_2
                val current = this.arg3 as r6.l
                // API level below 21 uses arg1, 21 and 22 use arg2, and 23 and above use arg3.
                return if (apiLevel < 21) {
                    legacy.get() as rj.k
                } else if (apiLevel < 23) {
                    middle.get() as rj.k
                } else {
                    current.get() as rj.k
                }
            }

            25 -> {
                val connection = (this.arg1 as ga.a_2).get() as sj.a_2
                val generator = (this.arg2 as jx.i_2).get() as j_2
                val scheduler = (this.arg3 as ga.a_2).get() as n_2
                return pj.f_2(connection, generator, scheduler)
            }

            26 -> {
                val qualityProvider = (this.arg1 as ga.a_2).get() as sj.c_2
                val gatt = (this.arg2 as ga.a_2).get() as BluetoothGatt
                val operations = (this.arg3 as j1_2).get() as g_2
                return v_2(qualityProvider, gatt, operations)
            }

            else -> {
                val provider = (this.arg1 as ga.a_2).get() as pj.t_2
                val device = (this.arg2 as ga.a_2).get() as BluetoothGatt
                val persistence = (this.arg3 as i5.a0_2).get() as qj.n_2
                val timeout = mj.a_2.h
                return qj.h_2(device, provider, timeout, persistence)
            }
        }
    }

    override fun onError(e: Throwable) {
        when (this.kind) {
            16 -> (this.arg2 as i70.b_2).i(e)

            else -> {
                nj.i_2.b(
                    5, e,
                    "Disconnect operation has been executed but finished with an error - considering disconnected."
                )
                val operation = this.arg3 as qj.f_2
                val observer: k = this.arg1 as g70.e_2
                val emitter = this.arg2 as i5.a0_2
                operation.n0.a.i(p_2.DISCONNECTED)
                emitter.j()
                observer.e()
            }
        }
    }

    override fun onNext(value: Any?) {
        when (this.kind) {
            16 -> (this.arg1 as i70.b_2).i(value)
            else -> (value as BluetoothGatt).close()
        }
    }

    suspend fun resolve(): Any? {
        when (this.kind) {
            4 -> {
                val source = this.arg1 as jx.l
                // Any missing device, info, account key or record yields null instead of a result.
                val device = source.g() ?: return null
                val info = (this.arg2 as n50.b_2).a(device) ?: return null
                val account = (source.Y as l50.SessionStoreRepository).current()
                val key = account?.authProviderId ?: return null
                val record = (this.arg3 as w40.a_2).a.c(key) as zz.a_2? ?: return null
                return j30.a_2(info.b, record.d, info.c, record.c, info.d)
            }

            else -> {
                val warnEnabled = a40.b_2.a(5)
                val debugEnabled = a40.b_2.a(3)
                // Retries without limit, waiting 5 seconds after each failure. Cancellation is
                // rethrown so the loop ends with the coroutine.
                while (true) {
                    try {
                        if (debugEnabled) {
                            a40.b_2.d(3, "Searching for new bonded Tracklys.", null)
                        }
                        val scanner = this.arg1 as ge0
                        val bonded = withContext(scanner.Z as CoroutineDispatcher) {
                            scanner.bondedDevices(false)
                        } as Flow<Any?>
                        val found = bonded.first { it is lx.e_2 } as lx.e_2
                        if (debugEnabled) {
                            a40.b_2.d(3, "Found new bonded Trackly: $found", null)
                        }
                        val productId = DalnoraProductId(found.d)
                        // found.e is masked to 0..255 as an unsigned byte, so -56 becomes 200.
                        return LocationUpdate(found.a, productId, l00.d_2(found.e.toLong() and 0xffL))
                    } catch (e: CancellationException) {
                        if (warnEnabled) {
                            a40.b_2.d(5, "Search for a bonded Trackly canceled.", null)
                        }
                        throw e
                    } catch (e: Exception) {
                        if (warnEnabled) {
                            a40.b_2.d(
                                5,
                                "Searching for a new bonded Trackly failed. Waiting a bit and retrying.",
                                e
                            )
                        }
                        delay(5.seconds)
                    }
                }
            }
        }
    }

    /**
     * When the state still holds the captured value, validity depends on the parent chain. A
     * holder with no parent then counts as invalid. Once the value has changed the holder is valid
     * whatever the parent says.
     */
    fun isValid(): Boolean {
        if ((this.arg1 as h3_2).value === this.arg3) {
            val parent = this.arg2 as TaggedHolder?
            if (parent == null || !parent.isValid()) {
                return false
            }
        }
        return true
    }

    override fun toString(): String {
        when (this.kind) {
            else -> return super.toString()
        }
    }

    /**
     * The thread equal to l3.l.a writes arg3 directly without locking, and get() reads it from the
     * same field. Other threads go through the map under the arg2 lock.
     */
    fun set(newValue: Any?) {
        val currentThread = l3.i_2.b()

        if (currentThread == l3.l.a) {
            this.arg3 = newValue
            return
        }

        synchronized(this.arg2!!) {
            val map = (this.arg1 as AtomicReference<*>).get() as l3.k
            val index = map.a(currentThread)
            if (index >= 0) {
                map.c[index] = newValue
                return
            }
            (this.arg1 as AtomicReference<Any?>).set(map.b(currentThread, newValue))
        }
    }

    suspend fun runOnDispatcher(): Any? {
        return withContext(this.arg1 as CoroutineDispatcher) {
            (this@TaggedHolder.arg3 as a70.e_2).run()
        }
    }

    companion object {

        /**
         * Makes at most two requests. Only a Network failure on the first attempt is retried, and
         * any other failure or a second Network failure is returned to the caller.
         */
        @JvmStatic
        suspend fun fetchWithRetry(
            holder: TaggedHolder,
            device: j30.d_2,
            count: Int?,
            name: String?
        ): n20.b_2 {
            var attempt = 0
            while (attempt < 2) {
                val service = holder.arg3 as n50.a_2
                val result = service.c.async(service.d) {
                    service.request(device, count, name)
                }.await() as n20.b_2
                when (result) {
                    is n20.d_2 -> return result

                    is n20.a_2 -> {
                        if (result.a == k30.d_2.Network && attempt == 0) {
                            if (a40.b_2.a(3)) {
                                a40.b_2.d(3, "Network error, retrying once.", null)
                            }
                            attempt++
                            continue
                        }
                        return result
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return n20.a_2(k30.d_2.Network)
        }

    }
}
