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

/**
 * Turns platform GATT callbacks into emissions on the relays held by GattConnection. Each
 * operation callback sends a non-success status to the holder's Z relay and the result to its Y
 * relay.
 */
public final class GattCallbackAdapter extends BluetoothGattCallback {

    public final GattConnection connection;

    public GattCallbackAdapter(GattConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        nj.i_2.a("onConnectionStateChange newState=%d status=%d", newState, status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        EvroTraState holder = connection.connectionHolder;
        super.onConnectionStateChange(gatt, status, newState);

        // Store this gatt instance unless another one is already set.
        while (!connection.gattHolder.connection.compareAndSet(null, gatt) &&
                connection.gattHolder.connection.get() == null) ;

        // A disconnect takes precedence over the status. A failed status during a disconnect is
        // reported as BleDisconnectedException, not as a BleGattException.
        if (newState == BluetoothGatt.STATE_DISCONNECTING || newState == BluetoothProfile.STATE_DISCONNECTED) {
            holder.errorSubject.i(
                    new BleDisconnectedException(gatt.getDevice().getAddress(), status));

        } else if (status != BluetoothGatt.GATT_SUCCESS){
            holder.errorSubject.i(new BleGattException(gatt, status, mj.a_2.b));
        }

        // Any newState value outside the four profile states is published as DISCONNECTED.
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

        // The state is published after any error above, so error subscribers are notified before
        // state subscribers.
        connection.stateSubject.i(connectionState);
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        nj.i_2.a("onMtuChanged mtu=%d status=%d", mtu, status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onMtuChanged(gatt, mtu, status);

        // The MTU is emitted only when q() is true and the status was GATT_SUCCESS.
        // emitErrorIfFailed has already sent the failure to Z when it returns true.
        hg.k mtuHolder = connection.mtuRequest;
        if (mtuHolder.q() &&
                !GattConnection.emitErrorIfFailed(connection, mtuHolder, gatt, status, mj.a_2.i)) {
            ((kj.c_2) mtuHolder.Y).i(mtu);
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        nj.i_2.a("onServicesDiscovered status=%d", status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onServicesDiscovered(gatt, status);

        // The discovered services are wrapped as they are when the callback runs. A failed
        // discovery emits nothing on Y.
        hg.k servicesHolder = connection.servicesDiscovered;
        if (servicesHolder.q() &&
                !GattConnection.emitErrorIfFailed(connection, servicesHolder, gatt, status, mj.a_2.c)) {
            ((kj.c_2) servicesHolder.Y).i(new lj.r_2(gatt.getServices()));
        }
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        nj.i_2.a("onReadRemoteRssi rssi=%d status=%d", rssi, status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onReadRemoteRssi(gatt, rssi, status);

        hg.k rssiHolder = connection.readRssiRequest;
        if (rssiHolder.q() &&
                !GattConnection.emitErrorIfFailed(connection, rssiHolder, gatt, status, mj.a_2.h)) {
            ((kj.c_2) rssiHolder.Y).i(rssi);
        }
    }

    /**
     * This only logs. No holder is notified, so a reliable write has no observable result here.
     */
    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        nj.i_2.a("onReliableWriteCompleted status=%d", status);
        super.onReliableWriteCompleted(gatt, status);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        nj.i_2.a("onCharacteristicRead characteristic=%s status=%d", characteristic.getUuid(), status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onCharacteristicRead(gatt, characteristic, status);

        hg.k readCharacteristicHolder = connection.readCharacteristicRequest;
        // Reads report failure as BleGattCharacteristicException rather than going through
        // emitErrorIfFailed, so subscribers get the characteristic-specific exception type.
        if (readCharacteristicHolder.q()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                ((kj.c_2) readCharacteristicHolder.Z).i(new BleGattCharacteristicException(gatt, status, mj.a_2.d));
            } else {
                ((kj.c_2) readCharacteristicHolder.Y).i(new tj.a_2(characteristic.getUuid(), characteristic.getValue()));
            }
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        nj.i_2.a("onCharacteristicWrite characteristic=%s status=%d", characteristic.getUuid(), status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onCharacteristicWrite(gatt, characteristic, status);

        hg.k writeCharacteristicHolder = connection.writeCharacteristicRequest;
        // On success the value is taken from the characteristic when the callback runs, not from
        // the bytes originally requested.
        if (writeCharacteristicHolder.q()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                ((kj.c_2) writeCharacteristicHolder.Z).i(new BleGattCharacteristicException(gatt, status, mj.a_2.e));
            } else {
                ((kj.c_2) writeCharacteristicHolder.Y).i(new tj.a_2(characteristic.getUuid(), characteristic.getValue()));
            }
        }
    }

    /**
     * Notifications carry no status, so there is no failure path. A change is dropped when
     * emitter.Z.A() is false.
     */
    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        nj.i_2.a("onCharacteristicChanged characteristic=%s", characteristic.getUuid());
        GattConnection connection = GattCallbackAdapter.this.connection;
        kj.i_2 emitter = connection.changeEmitter;
        super.onCharacteristicChanged(gatt, characteristic);

        if (emitter.Z.A()) {
            // The instance id is included so characteristics that share a UUID can still be told
            // apart.
            emitter.i(new tj.b_2(
                    characteristic.getUuid(),
                    characteristic.getInstanceId(),
                    characteristic.getValue()));
        }
    }

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        nj.i_2.a("onDescriptorRead descriptor=%s status=%d", descriptor.getUuid(), status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onDescriptorRead(gatt, descriptor, status);

        hg.k readDescriptorHolder = connection.readDescriptorRequest;
        // Same pattern as characteristic reads. On success the whole descriptor is passed, not
        // just its UUID.
        if (readDescriptorHolder.q()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                ((kj.c_2) readDescriptorHolder.Z).i(new BleGattDescriptorException(gatt, status, mj.a_2.f));
            } else {
                ((kj.c_2) readDescriptorHolder.Y).i(new tj.a_2(descriptor, descriptor.getValue()));
            }
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        nj.i_2.a("onDescriptorWrite descriptor=%s status=%d", descriptor.getUuid(), status);
        GattConnection connection = GattCallbackAdapter.this.connection;
        super.onDescriptorWrite(gatt, descriptor, status);

        hg.k writeDescriptorHolder = connection.writeDescriptorRequest;
        // Failures are reported as BleGattDescriptorException, tagged with the descriptor write
        // operation.
        if (writeDescriptorHolder.q()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                ((kj.c_2) writeDescriptorHolder.Z).i(new BleGattDescriptorException(gatt, status, mj.a_2.g));
            } else {
                ((kj.c_2) writeDescriptorHolder.Y).i(new tj.a_2(descriptor, descriptor.getValue()));
            }
        }
    }
}
