package app.ble.connection

import androidx.fragment.app.d0_2
import androidx.lifecycle.j1_2
import app.ble.config.BleDalnoraConfig
import connect.DisconnectCallback
import app.core.ValueHolder
import app.device2.DispatchingCallback
import launcher.ResultContinuation
import layout.DispatchHandler
import logging.AppLog
import maps.HeaderBuilder
import api.ApiResultFailure
import api.ApiResultSuccess
import app.flow.MutableRingState
import ring.RingCallback
import app.lazy.UnitValue

/**
 * Fields are untyped because each constructor fills them differently. The retry methods expect the
 * ConnectionMaintainer constructor, putState expects the map constructor, and the wrong pairing
 * fails with a ClassCastException.
 */
class RePairManager {
    val state: Any
    val lifecycle: Any
    var rePairingDevice: Any?
    var rePairCallbacks: Any?
    val rePairPairingCompleter: Any

    companion object {
        @JvmStatic
        fun onRePairSuccess(manager: RePairManager, device: BleDalnora) {
            AppLog.logDebug("yw.p", "onRePairDalnoraSuccess " + device)
            device.connectionTask = null
            // The callback reference is cleared on its target before delivery, so success is
            // delivered at most once.
            val handler = manager.rePairCallbacks as DispatchHandler?
            if (handler != null) {
                val config = device.config
                ((handler.primary as DispatchingCallback).target as RePairManager).rePairCallbacks = null
                (handler.secondary as ResultContinuation).deliver(ApiResultSuccess(config))
            }
        }
    }

    constructor(connectionMaintainer: ConnectionMaintainer, lifecycleHolder: j1_2) {
        this.state = connectionMaintainer
        this.lifecycle = lifecycleHolder
        this.rePairingDevice = null
        this.rePairCallbacks = null
        this.rePairPairingCompleter = ValueHolder(this, 17)
    }

    constructor(initialState: Map<*, *>) {
        this.state = HeaderBuilder.mutableCopy(initialState)
        this.lifecycle = LinkedHashMap<Any, Any>()
        this.rePairingDevice = LinkedHashMap<Any, Any>()
        this.rePairCallbacks = LinkedHashMap<Any, Any>()
        this.rePairPairingCompleter = d0_2(this, 4)
    }

    fun cancelRePair(config: BleDalnoraConfig) {
        AppLog.logInfo("yw.p", "cancelRePairDalnora " + config)
        val device = this.rePairingDevice as BleDalnora?
        if (device != null) {
            val address = device.config
            // Only the device being re-paired is cancelled; onDelayedRetry below runs even when
            // nothing matched.
            if (address.bluetoothAddress.equals(config.bluetoothAddress)) {
                device.pairingRequest = null
                device.connectionTask = null
                device.cancelCreateBond()
                device.disconnectEnqueueAndCleanup()
                this.rePairingDevice = null
            }
        }
        (state as ConnectionMaintainer).onDelayedRetry()
    }

    fun onDisconnectedAndCleanedUp(config: BleDalnoraConfig, callback: DisconnectCallback) {
        AppLog.logInfo("yw.p", "onDisconnectedAndCleanedUp " + config)
        val device = this.rePairingDevice as BleDalnora?
        if (device != null) {
            device.connectionTask = null
            this.rePairingDevice = null
        }
        (this.state as ConnectionMaintainer).onDelayedRetry()
        // The callback runs after the retry has been scheduled.
        callback.accept(config)
    }

    fun onRePairFailure(device: BleDalnora) {
        AppLog.logDebug("yw.p", "onRePairDalnoraFailure " + device)
        device.pairingRequest = null
        device.connectionTask = null
        this.rePairingDevice = null
        device.cancelCreateBond()
        device.disconnectEnqueueAndCleanup()
        // Requires rePairCallbacks to be set; a null value fails this cast.
        val handler = this.rePairCallbacks as DispatchHandler
        val config = device.config
        val callback = handler.primary as DispatchingCallback
        val owner = (callback.target as RePairManager)
        // When the owner is this manager, rePairingDevice is already null, so this call only
        // triggers onDelayedRetry.
        owner.cancelRePair(config)
        owner.rePairCallbacks = null
        (handler.secondary as ResultContinuation).deliver(ApiResultFailure(
            UnitValue.unit))
        (this.state as ConnectionMaintainer).onDelayedRetry()
    }

    /**
     * Stores the value, then pushes it to the callback registered under the same key in each of
     * the two listener maps; a missing key leaves that map untouched.
     */
    fun putState(value: Any?, key: String) {
        (this.state as LinkedHashMap<String, Any?>).put(key, value)
        val ringCallback = (this.rePairingDevice as LinkedHashMap<String, Any?>)[key] as RingCallback?
        if (ringCallback != null) {
            (ringCallback as MutableRingState).update(value)
        }
        val ringCallback2 = (this.rePairCallbacks as LinkedHashMap<String, Any?>)[key] as RingCallback?
        if (ringCallback2 != null) {
            (ringCallback2 as MutableRingState).update(value)
        }
    }
}
