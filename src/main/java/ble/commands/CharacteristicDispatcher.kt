package ble.commands

import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import ble.communication.ChipoloCommunicator
import ble.listener.SubscriptionListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class CharacteristicDispatcher(
    val communicator: ChipoloCommunicator,
    val scope: CoroutineScope,
) {
    /**
     * UNDISPATCHED starts the communicator call on the caller's thread up to its first suspension,
     * so requests begin in the order these methods are called. Every method returns at once;
     * outcomes arrive only through the callbacks or listener.
     */
    private inline fun dispatch(crossinline onError: (Exception) -> Unit, crossinline block: suspend () -> Unit) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /** Enables notifications of [characteristic]; its callers log "notifications enabled". */
    fun enableNotifications(characteristic: CharacteristicId, callback: CompletionCallback) {
        dispatch(callback::onError) {
            communicator.enableNotifications(characteristic)
            callback.onComplete()
        }
    }

    /** Reads the value of [characteristic] and hands it to [callback]. */
    fun read(characteristic: CharacteristicId, callback: ReadCallback) {
        dispatch(callback::onError) {
            val value = communicator.read(characteristic)
            callback.onRead(value)
        }
    }

    /** Writes [value] to [characteristic]. */
    fun write(characteristic: CharacteristicId, value: CharacteristicValue, callback: CompletionCallback) {
        dispatch(callback::onError) {
            communicator.write(characteristic, value)
            callback.onComplete()
        }
    }

    /** Writes [value] to [characteristic]; [onDone] gets null on success, else the failure. */
    fun write(characteristic: CharacteristicId, value: CharacteristicValue, onDone: (Exception?) -> Unit) {
        dispatch({ onDone(it) }) {
            communicator.write(characteristic, value)
            onDone(null)
        }
    }

    /** Hands every value [characteristic] notifies to [listener]; a failure goes to [onError]. */
    fun subscribe(characteristic: CharacteristicId, onError: (Exception) -> Unit, listener: SubscriptionListener) {
        dispatch(onError) {
            communicator.notifications(characteristic).collect { listener.onValue(it) }
        }
    }

    /** As above, failures of the subscription being dropped. */
    fun subscribe(characteristic: CharacteristicId, listener: SubscriptionListener) {
        subscribe(characteristic, {}, listener)
    }
}
