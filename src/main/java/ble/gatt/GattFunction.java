package ble.gatt;

import rx.Observable;
import rx.functions.Func1;

/**
 * Kind 3 turns an operation's BleGattException into an error of the operation's stream, so a
 * failed GATT status ends the subscriber's stream instead of arriving as a value.
 */
public final class GattFunction implements Func1<Object, Observable<?>> {
    public final int kind;

    public GattFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Observable<?> call(Object value) {
        switch (kind) {
            case 3:
                return Observable.error((Throwable) value);
            default:
                throw new IllegalStateException("GattFunction kind " + kind + " is not handled here");
        }
    }
}
