// Kinds of TaggedHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/holder2/TaggedHolder.kt (session 5, K9). Files construct TaggedHolder only as (this, handler,
// callable, 1) (app/exec/DelayedCallableFuture.java, which no file constructs), (result, previous) / (getResult,
// cachedTypeface) (kind 6: app/domain/ServerSelectLambda.kt tag 3, which no file builds, and factory/DelegatingFactory.kt,
// which no file constructs) and (26/28, ..., false) (ble/ConnectionCallable.java case 1, built by no file). Moved here:
// the program's own constructors of kinds 23 (DeviceManager, ble manager, store, options), 29 (app scope, sync source,
// provider, DeviceManager; registers itself as delegate) and 21 (dispatcher, DeviceManager, processor) with
// runOnDispatcher (kind 21); removeFromList (no caller); resolve() (kind 4: bonded device info + account key record;
// else: search for a new bonded Trackly, retried every 5 s) and companion fetchWithRetry (no caller). Each needs names
// that exist nowhere in the tree. (DetailFindHubViewModel.searchBondedDalnora() and ProcessSuspendLambda's
// rescanBondedChipolos() call other names on a TaggedHolder that nothing builds.)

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
