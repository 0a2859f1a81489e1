/*
 * Owns the relays that carry GATT callback results for one connection, together with the
 * GattCallbackAdapter that feeds them. Each operation has its own GattOutput with separate value
 * and error relays, while connection state changes and notifications each use a single relay.
 * Consumers pass one GattOutput to buildOperationObservable to get a stream that combines its
 * results with errors reported for the whole connection.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;

import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.SerializedRelay;
import com.polidea.rxandroidble.exceptions.BleGattException;
import com.polidea.rxandroidble.exceptions.BleGattOperationType;

import rx.Observable;
import rx.Scheduler;

public final class GattConnection {

    public final ConnectionHolder gattHolder;
    public final EvroTraState connectionHolder;
    public final GattConfig config;

    public final Scheduler timeoutScheduler;

    /**
     * Receives the mapped connection state from onConnectionStateChange; a PublishRelay keeps no
     * last value, so late subscribers miss earlier states.
     */
    public final PublishRelay<Object> stateSubject = PublishRelay.create();

    public final GattOutput servicesDiscovered = new GattOutput();
    public final GattOutput readCharacteristicRequest = new GattOutput();
    public final GattOutput writeCharacteristicRequest = new GattOutput();

    /**
     * Serialized so that calls made from several threads reach observers one at a time.
     */
    public final SerializedRelay<Object, Object> changeEmitter = PublishRelay.create().toSerialized();
    public final GattOutput readDescriptorRequest = new GattOutput();
    public final GattOutput writeDescriptorRequest = new GattOutput();

    public final GattOutput readRssiRequest = new GattOutput();
    public final GattOutput mtuRequest = new GattOutput();

    /**
     * Applied through flatMap to each error from an operation's error relay in
     * buildOperationObservable.
     */
    public final GattFunction operationCache = new GattFunction(3);
    /**
     * Created during field initialization with this, before the constructor body assigns
     * gattHolder and the other fields; the adapter only stores the reference, and its callbacks
     * read those fields later.
     */
    public final GattCallbackAdapter callback = new GattCallbackAdapter(this);

    public GattConnection(Scheduler timeoutScheduler,
                   ConnectionHolder gattHolder,
                   EvroTraState connectionHolder,
                   GattConfig config) {
        this.timeoutScheduler = timeoutScheduler;
        this.gattHolder = gattHolder;
        this.connectionHolder = connectionHolder;
        this.config = config;

    }

    /**
     * Merges connection-wide errors from connectionHolder with the holder's value relay and its
     * error relay, which passes through operationCache. A subscriber to one operation therefore also
     * sees connection errors.
     */
    public final Observable<Object> buildOperationObservable(GattOutput holder) {
        return Observable.merge(
                connectionHolder.<Object>errorObservable(),
                holder.valueRelay,
                holder.errorRelay.flatMap(operationCache)
        );
    }

    // Emits a BleGattException on the holder's error relay when the status is not a success.
    public static boolean emitErrorIfFailed(GattConnection connection, GattOutput holder,
                                     BluetoothGatt gatt, int status, BleGattOperationType gattOperation) {
        // Returns true exactly when an error was sent, so callers emit a value only on false.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            holder.errorRelay.call(new BleGattException(gatt, status, gattOperation));
            return true;
        }
        return false;
    }
}
