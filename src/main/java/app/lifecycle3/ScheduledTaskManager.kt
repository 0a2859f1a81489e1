package app.lifecycle3

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import androidx.lifecycle.j1_2
import app.ble.config.BleDalnoraConfig
import app.ble.connection.BleDalnora
import app.ble.connection.PairingSubscriber
import app.ble.connection.createDalnora
import app.dalnora.actions.ProductReporter
import app.dalnora.connect.FailedLockedState
import app.dalnora.connect.FailedState
import bluetooth.BluetoothAddress

/**
 * Pairing manager: keeps the dalnoras being paired (by address) apart from the maintainer's main
 * registry, and the timeout task of each, posted on handler with the dalnora as token.
 */
class ScheduledTaskManager(
    val context: Context,
    val handler: Handler,
    /** The ConnectionMaintainer a paired dalnora moves to. */
    @JvmField val connectionMaintainer: Any,
    /** The DalnoraScanner of the running find, whose pairing flow hears the result. */
    @JvmField val scanner: Any?,
    /** Factory of the connections made for pairing. */
    @JvmField val connectionFactory: j1_2,
) {
    /** Dalnoras being paired, by address. */
    @JvmField val pairingChipolos = HashMap<BluetoothAddress, BleDalnora>()

    /** Dalnoras whose owner override waits for a shake. */
    @JvmField val waitingForShake = HashSet<BluetoothAddress>()

    /** Pairing subscriber of the running find; cleared once a dalnora paired. */
    @JvmField var subscriber: Any? = null

    /** Binder of pairing events; DalnoraBleBinder registers itself here when it is built. */
    @JvmField var listener: Any? = null

    /** Reporter whose target is this manager; the pair timeout completes the task through it. */
    @JvmField var timeoutCallback: Any? = null

    /** Holder of the known dalnoras and the find hub, set while a find runs. */
    @JvmField var cacheHandler: Any? = null

    /**
     * Pairs the found dalnora of [config] as new: a connection of its own (not in the maintainer's registry until it
     * paired), authenticated in full with the config's key; [pairingSubscriber] hears the result (the dalnora's
     * onPairResult, or its timeout after [timeoutMs]).
     */
    fun pairNew(config: BleDalnoraConfig, pairingSubscriber: PairingSubscriber, timeoutMs: Long) {
        val dalnora = connectionFactory.createDalnora(config, null)
        dalnora.isPairAsNew = true
        dalnora.pairingSession = ProductReporter(this, 1)
        synchronized(pairingChipolos) {
            pairingChipolos[config.bluetoothAddress] = dalnora
        }
        subscriber = pairingSubscriber
        handler.postAtTime({ completeTask(dalnora, 1) }, dalnora, SystemClock.uptimeMillis() + timeoutMs)
        dalnora.connectEnqueue(false)
    }

    /** Drops the pending timeout task of dalnora, if any. */
    fun cancelPendingTask(dalnora: BleDalnora) {
        handler.removeCallbacksAndMessages(dalnora)
    }

    /** The owner override waits for a shake: the dalnora stays in pairing until it is shaken. */
    fun requireShake(dalnora: BleDalnora) {
        synchronized(pairingChipolos) {
            waitingForShake.add(dalnora.config.bluetoothAddress)
        }
    }

    /**
     * Ends the pairing of dalnora with code (1 failed or timed out, 2 refused by the dalnora):
     * its task and timeout are dropped and the connection is closed.
     */
    fun completeTask(dalnora: BleDalnora, code: Int) {
        cancelPendingTask(dalnora)
        val address = dalnora.config.bluetoothAddress
        val removed = synchronized(pairingChipolos) {
            waitingForShake.remove(address)
            pairingChipolos.remove(address)
        }
        if (removed != null) {
            dalnora.disconnectEnqueueAndCleanup()
            // The running find hears that its dalnora did not pair (locked by another owner: code 2).
            val waiting = subscriber as PairingSubscriber?
            if (waiting != null && waiting.config.getSerialOrId() == dalnora.config.getSerialOrId()) {
                subscriber = null
                waiting.results.trySend(if (code == 2) FailedLockedState(dalnora.config) else FailedState(dalnora.config))
            }
        }
    }

    /** A dalnora being paired dropped its connection: its pairing failed. */
    fun onDisconnected(dalnora: BleDalnora, reason: Int) {
        val pairing = synchronized(pairingChipolos) { pairingChipolos.containsKey(dalnora.config.bluetoothAddress) }
        if (pairing) {
            completeTask(dalnora, 1)
        }
    }
}
