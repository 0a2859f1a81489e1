// Kinds of RePairManager that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/ble/connection/RePairManager.kt (session 5, W1): the map constructor (no file constructs
// RePairManager(Map); BleDalnoraListener builds it only as (connectionMaintainer, callbackAdapter)), putState (reads the
// map constructor's fields; no file calls it) and onDisconnectedAndCleanedUp (no file calls it). They need
// connect.DisconnectCallback, maps.HeaderBuilder and ring.RingCallback, which exist nowhere.
package app.ble.connection

import androidx.fragment.app.d0_2
import app.ble.config.BleDalnoraConfig
import app.flow.MutableRingState
import connect.DisconnectCallback
import logging.AppLog
import maps.HeaderBuilder
import ring.RingCallback

private class RePairManagerUnbuiltKinds {
    val state: Any
    val lifecycle: Any
    var rePairingDevice: Any?
    var rePairCallbacks: Any?
    val rePairPairingCompleter: Any

    constructor(initialState: Map<*, *>) {
        this.state = HeaderBuilder.mutableCopy(initialState)
        this.lifecycle = LinkedHashMap<Any, Any>()
        this.rePairingDevice = LinkedHashMap<Any, Any>()
        this.rePairCallbacks = LinkedHashMap<Any, Any>()
        this.rePairPairingCompleter = d0_2(this, 4)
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
