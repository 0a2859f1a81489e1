package ble.gatt;

import com.jakewharton.rxrelay.PublishRelay;
import com.polidea.rxandroidble.exceptions.BleGattException;

/**
 * The two relays of one GATT operation kind: valueRelay carries results, errorRelay the
 * BleGattException of a failed status.
 */
public final class GattOutput {
    public final PublishRelay<Object> valueRelay = PublishRelay.create();
    public final PublishRelay<BleGattException> errorRelay = PublishRelay.create();

    /** True while anyone listens for results or failures, so callbacks can skip unwanted work. */
    public final boolean hasObservers() {
        return valueRelay.hasObservers() || errorRelay.hasObservers();
    }
}
