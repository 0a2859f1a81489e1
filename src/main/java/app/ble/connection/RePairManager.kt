/*
 * Handles the outcome of re-pairing one device, with fields kept untyped and cast by each method.
 * Success and failure both clear the device's pairing task. If a DispatchHandler is stored in
 * rePairCallbacks, they also resume its suspended caller with an ApiResultSuccess or an
 * ApiResultFailure. cancelRePair and onRePairFailure finish by calling onDelayedRetry on the
 * ConnectionMaintainer held in state.
 */
package app.ble.connection

import androidx.lifecycle.j1_2
import app.ble.config.BleDalnoraConfig
import app.core.ValueHolder
import app.device2.DispatchingCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import layout.DispatchHandler
import logging.AppLog
import api.ApiResultFailure
import api.ApiResultSuccess
import app.lazy.UnitValue

/**
 * Fields are untyped because each constructor fills them differently. The retry methods expect the
 * ConnectionMaintainer constructor, putState (moved out) expected the map constructor, and the wrong pairing
 * fails with a ClassCastException.
 */
class RePairManager {
    val state: Any
    val lifecycle: Any
    var rePairingDevice: Any?
    var rePairCallbacks: Any?
    val rePairPairingCompleter: Any

    companion object {
        /**
         * The callback owner's rePairCallbacks is cleared before the continuation resumes, since a
         * Continuation may only be resumed once. rePairingDevice is left unchanged.
         */
        @JvmStatic
        fun onRePairSuccess(manager: RePairManager, device: BleDalnora) {
            AppLog.logDebug("yw.p", "onRePairDalnoraSuccess " + device)
            device.connectionTask = null
            val handler = manager.rePairCallbacks as DispatchHandler?
            if (handler != null) {
                val config = device.config
                ((handler.primary as DispatchingCallback).target as RePairManager).rePairCallbacks = null
                (handler.secondary as Continuation<Any?>).resume(ApiResultSuccess(config))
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

    /**
     * Cleans up the tracked device only when its bluetoothAddress matches the one in config.
     * onDelayedRetry runs in either case.
     */
    fun cancelRePair(config: BleDalnoraConfig) {
        AppLog.logInfo("yw.p", "cancelRePairDalnora " + config)
        val device = this.rePairingDevice as BleDalnora?
        if (device != null) {
            val address = device.config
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

    /**
     * Expects rePairCallbacks to hold a DispatchHandler, unlike onRePairSuccess, which checks it
     * for null. Because rePairingDevice is already cleared, the owner's cancelRePair skips its
     * device cleanup when that owner is this manager, and then only calls onDelayedRetry.
     */
    fun onRePairFailure(device: BleDalnora) {
        AppLog.logDebug("yw.p", "onRePairDalnoraFailure " + device)
        device.pairingRequest = null
        device.connectionTask = null
        this.rePairingDevice = null
        device.cancelCreateBond()
        device.disconnectEnqueueAndCleanup()
        val handler = this.rePairCallbacks as DispatchHandler
        val config = device.config
        val callback = handler.primary as DispatchingCallback
        val owner = (callback.target as RePairManager)
        owner.cancelRePair(config)
        owner.rePairCallbacks = null
        (handler.secondary as Continuation<Any?>).resume(ApiResultFailure(
            UnitValue.unit))
        (this.state as ConnectionMaintainer).onDelayedRetry()
    }
}
