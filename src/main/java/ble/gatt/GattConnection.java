package ble.gatt;

import android.bluetooth.BluetoothGatt;

import com.polidea.rxandroidble.exceptions.BleGattException;

/**
 * Owns one relay holder per GATT operation kind, plus the callback adapter that feeds them.
 */
public final class GattConnection {

    public final ConnectionHolder gattHolder;
    public final EvroTraState connectionHolder;
    public final GattConfig config;

    public final g70.n_2 timeoutScheduler;

    public final kj.c_2 stateSubject = kj.c_2.z();

    public final hg.k servicesDiscovered = new hg.k(25);
    public final hg.k readCharacteristicRequest = new hg.k(25);
    public final hg.k writeCharacteristicRequest = new hg.k(25);

    public final kj.i_2 changeEmitter = new kj.i_2(kj.c_2.z());
    public final hg.k readDescriptorRequest = new hg.k(25);
    public final hg.k writeDescriptorRequest = new hg.k(25);

    public final hg.k readRssiRequest = new hg.k(25);
    public final hg.k mtuRequest = new hg.k(25);

    public final GattFunction operationCache = new GattFunction(3);
    /**
     * Created during field initialization with this. Until the constructor body runs, the adapter
     * sees gattHolder, connectionHolder and config as null.
     */
    public final GattCallbackAdapter callback = new GattCallbackAdapter(this);

    public GattConnection(g70.n_2 timeoutScheduler,
                   ConnectionHolder gattHolder,
                   EvroTraState connectionHolder,
                   GattConfig config) {
        this.timeoutScheduler = timeoutScheduler;
        this.gattHolder = gattHolder;
        this.connectionHolder = connectionHolder;
        this.config = config;

    }

    /**
     * Merges connection-wide errors from connectionHolder with the holder's Y relay and its Z
     * relay, which passes through operationCache. A subscriber to one operation therefore also
     * sees connection errors.
     */
    public final g70.j_2 buildOperationObservable(hg.k holder) {
        return g70.j_2.o(g70.j_2.k(new g70.j_2[]{
                connectionHolder.errorObservable(),
                (kj.c_2) holder.Y,
                ((kj.c_2) holder.Z).j(operationCache)
        }));
    }

    // Emits a BleGattException on the holder's error relay when the status is not a success.
    public static boolean emitErrorIfFailed(GattConnection connection, hg.k holder,
                                     BluetoothGatt gatt, int status, com.polidea.rxandroidble.exceptions.BleGattOperationType gattOperation) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            ((kj.c_2) holder.Z).i(new BleGattException(gatt, status, gattOperation));
            // Returning true tells callers to skip the success emission.
            return true;
        }
        return false;
    }
}
