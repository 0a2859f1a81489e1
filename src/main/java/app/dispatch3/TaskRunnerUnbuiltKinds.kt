// Kinds of TaskRunner that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dispatch3/TaskRunner.kt (session 5, K14). Files construct app.dispatch3.TaskRunner only as
// TaskRunner(25, watchdog, handler) (app/ble/connection/ConnectionMaintainer.kt), TaskRunner(26, handler, list) (kind 25 itself) and
// TaskRunner(24, target, connectableCallback) (app/core/ValueHolder.kt onConnected(ConnectionObserverTarget), which nothing calls:
// app.ble.connection.ConnectionObserver declares no onConnected, ConnectionObserverTarget and the ConnectionStateMachine payload it
// casts exist nowhere). Kinds 1, 2, 5, 6, 12, 17, 18, 19, 22, 23, 27 and the final else: no constructor call anywhere. Each needs
// names that exist nowhere in the tree (AuthState, pool.ResultConsumer, app.work.WorkToken, ListenerRegistry, LifecycleActivity,
// TextLayoutHolder, transfer.DataCallback, listeners.Listener.onTextChanged, RingDeviceNotificationPresenter, configmapping,
// identifiers, app.ble.connection.PairingParams, app.flow5.SuspendTask kind 10, upgradecallbacks.ResultCallback).
// To bring kind 24 back: DispatchingBroadcastReceiver = androidx.appcompat.app.z_2 (BleDalnora.pairingRequestReceiver's type),
// Diagnostics.log = appupdate.b_2.o0 ("Registering receiver"), holder.buffer = stateHolder.l0 (BleDalnora.cancelCreateBond
// cancels it), holder.value = stateHolder.Z (the scope BleDalnora launches on).

package app.dispatch3

// Imports these lines use:
import android.content.IntentFilter
import android.util.LongSparseArray
import app.dalnora.connect.ExistingDalnoraIdentifier
import app.dalnora.core.DispatchHolder
import app.data.connection.SessionProvider
import app.ble.connection.BleDalnora
import app.ble.connection.PairingParams
import app.camera.core.LayoutRequest
import app.camera.core.TextLayoutHolder
import app.firmware.FirmwareUpgrader
import app.flow.FlowEmitter
import app.flow5.SuspendTask
import app.font.LifecycleActivity
import app.lifecycle3.ScheduledTaskManager
import app.logging.DalnoraUiHelpers
import app.util2.ResultWrapper
import app.util7.ListenerEntry
import app.util7.ListenerRegistry
import app.work.WorkToken
import com.google.android.play.core.appupdate.Diagnostics
import dialogs.FindHubClient
import dialogs.RingDeviceNotificationPresenter
import androidx.compose.foundation.text.input.TextFieldState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.DispatchHandler
import net.dalnora.ble.scanner.ScanFailedException

// First lines of run() (the index for kinds 14 and 23) and branches of run() `when (i)`:

        // Shared loop index for branches 14 and 23. Each run executes only one branch, so it
        // always starts from 0 there.
        var i1 = 0
            1 -> {
                val authState = arg0 as AuthState
                ((arg1 as AtomicReference<*>).get() as pool.ResultConsumer).accept(ResultWrapper(authState))
                return
            }

            2 -> {
                val runnable = arg0 as Runnable
                val token = arg1 as WorkToken
                // The finally block releases the token whether run() returns or throws.
                try {
                    runnable.run()
                } finally {
                    token.release()
                }
                return
            }

            5 -> {
                val registry = arg0 as ListenerRegistry
                val emitter = arg1 as FlowEmitter
                // The entries are dispatched while registry.lock is held, so the list cannot
                // change between reading its size and reaching the last entry.
                synchronized(registry.lock) {
                    val entries = registry.entries
                    val size = entries.size
                    var i2 = 0
                    while (i2 < size) {
                        val o = entries[i2]
                        i2++
                        (o as ListenerEntry).dispatch(emitter, false)
                    }
                }
                return
            }

            6 -> {
                LifecycleActivity.handle(arg0 as auth.AuthError, arg1 as LongSparseArray<*>)
                return
            }

            12 -> {
                (arg0 as TextLayoutHolder).bind(arg1 as LayoutRequest)
                return
            }

            17 -> {
                (arg0 as transfer.DataCallback).onFailure(arg1 as Exception)
                return
            }

            18 -> {
                (arg0 as transfer.DataCallback).onData(arg1 as ByteArray)
                return
            }

            19 -> {
                val iterable = arg0 as List<*>
                val state = arg1 as TextFieldState
                for (listener in iterable as Iterable<listeners.Listener>) {
                    listener.onTextChanged(state.text)
                }
                return
            }

            22 -> {
                val manager = arg0 as ScheduledTaskManager
                val e = arg1 as ScanFailedException
                val holder = manager.cacheHandler as DispatchHolder?
                if (holder != null) {
                    val hub = holder.secondary as FindHubClient
                    val wrapped = Exception("Scan failed", e)
                    (hub as RingDeviceNotificationPresenter).onError(wrapped)
                }
                return
            }

            23 -> {
                val manager = arg0 as ScheduledTaskManager
                val session = arg1 as SessionProvider
                if (manager.cacheHandler != null) {
                    val config = configmapping.DalnoraConfigMapper.toConfig(session)
                    val holder = manager.cacheHandler as DispatchHolder
                    val list = holder.primary as ArrayList<*>
                    val serialNumber: identifiers.SerialNumber? = config.serialNumber
                    val dalnoraId = config.dalnoraId
                    // Skip Chipolos that are already known by serial number or by id.
                    if (serialNumber != null && list.isNotEmpty()) {
                        val size = list.size
                        var i3 = 0
                        while (i3 < size) {
                            val o = list[i3]
                            i3++
                            if ((o as ExistingDalnoraIdentifier).serialNumber == serialNumber) {
                                return
                            }
                        }
                    }
                    if (dalnoraId != null && list.isNotEmpty()) {
                        val size = list.size
                        // i1 is still 0 here, because the serial number loop uses its own index.
                        while (i1 < size) {
                            val o = list[i1]
                            i1++
                            if ((o as ExistingDalnoraIdentifier).dalnoraId == dalnoraId) {
                                return
                            }
                        }
                    }
                    (holder.secondary as FindHubClient as RingDeviceNotificationPresenter).onDalnoraFound(config)
                }
                return
            }

            24 -> {
                val dalnora = arg0 as BleDalnora
                val params = arg1 as PairingParams
                // The bond id is recorded before the receiver registration is checked, so it is
                // set even when a receiver already exists.
                dalnora.pendingBondId = dalnora.config.bluetoothAddress
                // The receiver is registered at most once per dalnora. A second call logs an error
                // but still launches the pairing job below.
                if (dalnora.pairingRequestReceiver != null) {
                    DalnoraUiHelpers.logError("yw.i", "Pairing request receiver already registered.")
                } else {
                    dalnora.pairingRequestReceiver = androidx.appcompat.app.DispatchingBroadcastReceiver(dalnora, 7)
                    val filter = IntentFilter("android.bluetooth.device.action.PAIRING_REQUEST")
                    // Priority 999 lets this receiver get the ordered pairing broadcast ahead of
                    // receivers with lower priority.
                    filter.setPriority(999)
                    Diagnostics.log("BleDalnora -> pairingRequestFilter")
                    dalnora.context.registerReceiver(dalnora.pairingRequestReceiver, filter)
                }
                val holder = dalnora.stateHolder
                val callback = DispatchHolder(29, dalnora, params, false)
                // The launched job is stored in holder.buffer.
                holder.buffer = (holder.value as CoroutineScope).launch(block = SuspendTask(holder, callback, null, 10))
                return
            }

            27 -> {
                val handler = arg0 as DispatchHandler
                val upgrader = arg1 as FirmwareUpgrader
                // With no callback, the upgrade is ignored.
                val callback = handler.secondary as upgradecallbacks.ResultCallback?
                if (callback != null) {
                    callback.onUpgrade(upgrader)
                }
                return
            }

            else -> {
                // Every unlisted task id forwards arg1 unchanged as an event. It is ignored when
                // there is no callback.
                val handler = arg0 as DispatchHandler
                val value = arg1
                val callback = handler.secondary as upgradecallbacks.ResultCallback?
                if (callback != null) {
                    callback.onEvent(value)
                }
            }
