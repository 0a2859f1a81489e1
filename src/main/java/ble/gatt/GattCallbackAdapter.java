/*
 * Bridges each BluetoothGattCallback method to the output it matches on the GattConnection it was
 * built with. Every callback logs first and then calls the platform superclass. Operation
 * callbacks emit only when their target has observers, so results nobody listens to are discarded.
 * Connection state changes go to both the connection-wide error subject and stateSubject without
 * any observer check, and notifications go to the shared changeEmitter.
 */
package ble.gatt;

import com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.polidea.rxandroidble.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble.exceptions.BleGattCharacteristicException;
import com.polidea.rxandroidble.exceptions.BleGattDescriptorException;
import com.polidea.rxandroidble.exceptions.BleGattException;
import com.polidea.rxandroidble.exceptions.BleGattOperationType;
import com.polidea.rxandroidble.RxBleDeviceServices;
import com.polidea.rxandroidble.internal.RxBleLog;
import com.polidea.rxandroidble.internal.util.ByteAssociation;
import com.polidea.rxandroidble.internal.util.CharacteristicChangedEvent;

/**
 * Turns platform GATT callbacks into emissions on the relays held by GattConnection. Each
 * operation callback sends a non-success status to the holder's error relay and the result to its
 * value relay.
 */
public final class GattCallbackAdapter extends BluetoothGattCallback {

    /**
     * Shared with the GattConnection that creates this adapter; every callback except
     * onReliableWriteCompleted reaches its relays through it.
     */
    public final GattConnection connection;

    public GattCallbackAdapter(GattConnection connection) {
        this.connection = connection;
    }

    /**
     * A disconnecting or disconnected newState always yields BleDisconnectedException on the
     * connection-wide error subject, whatever the status; any other newState with a failed status
     * yields BleGattException tagged CONNECTION_STATE.
     */
    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        RxBleLog.d("onConnectionStateChange newState=%d status=%d", newState, status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        EvroTraState holder = connection.connectionHolder;
        super.onConnectionStateChange(gatt, status, newState);

        // Store this gatt instance unless another one is already set.
        connection.gattHolder.update(gatt);

        // BluetoothGatt.STATE_DISCONNECTING is the constant inherited from BluetoothProfile, so
        // this tests the same two states the switch below maps.
        if (newState == BluetoothGatt.STATE_DISCONNECTING || newState == BluetoothProfile.STATE_DISCONNECTED) {
            holder.errorSubject.call(
                    new BleDisconnectedException(gatt.getDevice().getAddress()));

        } else if (status != BluetoothGatt.GATT_SUCCESS){
            holder.errorSubject.call(new BleGattException(gatt, status, BleGattOperationType.CONNECTION_STATE));
        }

        // Starts at DISCONNECTED, so a newState outside the four cases is emitted as DISCONNECTED.
        RxBleConnectionState connectionState = RxBleConnectionState.DISCONNECTED;
        switch (newState){
            case BluetoothProfile.STATE_DISCONNECTED:
                break;
            case BluetoothProfile.STATE_CONNECTING:
                connectionState = RxBleConnectionState.CONNECTING;
                break;
            case BluetoothProfile.STATE_CONNECTED:
                connectionState = RxBleConnectionState.CONNECTED;
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                connectionState = RxBleConnectionState.DISCONNECTING;
                break;
        }

        // Sent after any error above, so for one callback an observer of both relays receives the
        // error before the new state.
        connection.stateSubject.call(connectionState);
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        RxBleLog.d("onMtuChanged mtu=%d status=%d", mtu, status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onMtuChanged(gatt, mtu, status);

        // The MTU is emitted only when someone observes the holder and the status was GATT_SUCCESS.
        // emitErrorIfFailed has already sent the failure to Z when it returns true.
        GattOutput mtuHolder = connection.mtuRequest;
        // The observer check runs first and short-circuits, so with no observers even a failed
        // status is not reported anywhere.
        if (mtuHolder.hasObservers() &&
                !GattConnection.emitErrorIfFailed(connection, mtuHolder, gatt, status, BleGattOperationType.ON_MTU_CHANGED)) {
            mtuHolder.valueRelay.call(mtu);
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        RxBleLog.d("onServicesDiscovered status=%d", status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onServicesDiscovered(gatt, status);

        GattOutput servicesHolder = connection.servicesDiscovered;
        if (servicesHolder.hasObservers() &&
                !GattConnection.emitErrorIfFailed(connection, servicesHolder, gatt, status, BleGattOperationType.SERVICE_DISCOVERY)) {
            // Wraps the service list that gatt holds at callback time in RxBleDeviceServices.
            servicesHolder.valueRelay.call(new RxBleDeviceServices(gatt.getServices()));
        }
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        RxBleLog.d("onReadRemoteRssi rssi=%d status=%d", rssi, status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onReadRemoteRssi(gatt, rssi, status);

        GattOutput rssiHolder = connection.readRssiRequest;
        if (rssiHolder.hasObservers() &&
                !GattConnection.emitErrorIfFailed(connection, rssiHolder, gatt, status, BleGattOperationType.READ_RSSI)) {
            // The RSSI is boxed as an Integer; a failed status leaves the value relay untouched.
            rssiHolder.valueRelay.call(rssi);
        }
    }

    /**
     * Only logs; no relay receives reliable write completions, so a subscriber waiting for one
     * gets nothing from this adapter.
     */
    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        RxBleLog.d("onReliableWriteCompleted status=%d", status);
        super.onReliableWriteCompleted(gatt, status);
    }

    /**
     * Unlike MTU, services and RSSI, failures here are built inline as
     * BleGattCharacteristicException so the failing characteristic travels with the error; success
     * pairs the characteristic UUID with its current value bytes.
     */
    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        RxBleLog.d("onCharacteristicRead characteristic=%s status=%d", characteristic.getUuid(), status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onCharacteristicRead(gatt, characteristic, status);

        GattOutput readCharacteristicHolder = connection.readCharacteristicRequest;
        if (readCharacteristicHolder.hasObservers()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                readCharacteristicHolder.errorRelay.call(new BleGattCharacteristicException(gatt, characteristic, status, BleGattOperationType.CHARACTERISTIC_READ));
            } else {
                readCharacteristicHolder.valueRelay.call(new ByteAssociation<>(characteristic.getUuid(), characteristic.getValue()));
            }
        }
    }

    /**
     * Same shape as onCharacteristicRead but tagged CHARACTERISTIC_WRITE; on success the bytes
     * emitted are whatever characteristic.getValue() returns when the callback runs.
     */
    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        RxBleLog.d("onCharacteristicWrite characteristic=%s status=%d", characteristic.getUuid(), status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onCharacteristicWrite(gatt, characteristic, status);

        GattOutput writeCharacteristicHolder = connection.writeCharacteristicRequest;
        if (writeCharacteristicHolder.hasObservers()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                writeCharacteristicHolder.errorRelay.call(new BleGattCharacteristicException(gatt, characteristic, status, BleGattOperationType.CHARACTERISTIC_WRITE));
            } else {
                writeCharacteristicHolder.valueRelay.call(new ByteAssociation<>(characteristic.getUuid(), characteristic.getValue()));
            }
        }
    }

    /**
     * Notifications carry no status, so there is no failure path. A change is dropped when
     * emitter.hasObservers() is false.
     */
    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        RxBleLog.d("onCharacteristicChanged characteristic=%s", characteristic.getUuid());
        GattConnection connection = GattCallbackAdapter.this.connection;
        com.jakewharton.rxrelay.SerializedRelay<Object, Object> emitter = connection.changeEmitter;
        super.onCharacteristicChanged(gatt, characteristic);

        if (emitter.hasObservers()) {
            // The instance id is included so characteristics that share one UUID produce events
            // that can be told apart.
            emitter.call(new CharacteristicChangedEvent(
                    characteristic.getUuid(),
                    characteristic.getInstanceId(),
                    characteristic.getValue()));
        }
    }

    /**
     * Pairs the descriptor object itself with its value, where characteristic callbacks pair only
     * the UUID, so subscribers receive the whole descriptor.
     */
    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        RxBleLog.d("onDescriptorRead descriptor=%s status=%d", descriptor.getUuid(), status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onDescriptorRead(gatt, descriptor, status);

        GattOutput readDescriptorHolder = connection.readDescriptorRequest;
        if (readDescriptorHolder.hasObservers()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                readDescriptorHolder.errorRelay.call(new BleGattDescriptorException(gatt, descriptor, status, BleGattOperationType.DESCRIPTOR_READ));
            } else {
                readDescriptorHolder.valueRelay.call(new ByteAssociation<>(descriptor, descriptor.getValue()));
            }
        }
    }

    /**
     * Mirrors onDescriptorRead, with DESCRIPTOR_WRITE as the operation type.
     */
    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        RxBleLog.d("onDescriptorWrite descriptor=%s status=%d", descriptor.getUuid(), status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onDescriptorWrite(gatt, descriptor, status);

        GattOutput writeDescriptorHolder = connection.writeDescriptorRequest;
        if (writeDescriptorHolder.hasObservers()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                writeDescriptorHolder.errorRelay.call(new BleGattDescriptorException(gatt, descriptor, status, BleGattOperationType.DESCRIPTOR_WRITE));
            } else {
                writeDescriptorHolder.valueRelay.call(new ByteAssociation<>(descriptor, descriptor.getValue()));
            }
        }
    }
}
