package ble.commands

import ble.communication.ChipoloCommunicator
import ble.gatt.GattCharacteristic
import ble.gatt.GattDescriptor
import ble.listener.SubscriptionListener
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
    fun readCharacteristic(characteristic: GattCharacteristic, callback: ReadCallback) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            communicator.read(characteristic, callback)
        }
    }

    fun writeCharacteristic(
        characteristic: GattCharacteristic,
        callback: WriteCallback,
    ) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            communicator.write(characteristic, callback)
        }
    }

    fun subscribe(
        characteristic: GattCharacteristic,
        onValue: (Any?) -> Unit,
        listener: SubscriptionListener,
    ) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            communicator.subscribe(characteristic, onValue, listener)
        }
    }

    fun unsubscribe(
        characteristic: GattCharacteristic,
        descriptor: GattDescriptor,
        callback: CompletionCallback,
    ) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            communicator.unsubscribe(characteristic, descriptor, callback)
        }
    }
}
