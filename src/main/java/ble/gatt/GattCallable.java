/*
 * Runs one of three actions chosen by tag when called. Tag 0 returns the services of a
 * GattSession's BluetoothGatt, and tag 1 throws BleGattCallbackTimeoutException for the connection
 * reached through thiz. Any other tag sets a state holder to CONNECTED and then returns that
 * connection.
 */
package ble.gatt;

import com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState;
import android.bluetooth.BluetoothGatt;

import com.polidea.rxandroidble.exceptions.BleGattCallbackTimeoutException;

import textinput.a0_2;

public final class GattCallable implements i70.f_2 {

    /**
     * Cast to a different type for each tag, so it must match the tag given, or call fails with
     * ClassCastException.
     */
    public final Object thiz;
    public final int tag;

    public GattCallable(Object thiz, int tag) {
        this.tag = tag;
        this.thiz = thiz;
    }

    @Override
    public final Object call() {
        switch (tag) {
            case 0:
                return ((GattSession) this.thiz).gatt.getServices();
            case 1:
                throw new BleGattCallbackTimeoutException((BluetoothGatt) ((qj.d_2) this.thiz)
                        .k0.connection.get(),
                        -1, mj.a_2.b);
            default: {
                qj.d_2 temp = (qj.d_2) ((a0_2) thiz).Y;
                nj.a_2 stateHolder = temp.n0;
                RxBleConnectionState connectionState = RxBleConnectionState.CONNECTED;
                stateHolder.a.i(connectionState);
                return temp.k0.connection.get();
            }
        }
    }
}
