package ble.gatt;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.polidea.rxandroidble.exceptions.BleException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Routes the first connection-wide failure (a disconnect or a failed connection state) to every
 * operation: errorObservable() errors with it, also for subscribers that come later.
 */
public final class EvroTraState {
    public final BehaviorRelay<BleException> errorSubject = BehaviorRelay.create();

    private final Observable<BleException> firstError = errorSubject.first().replay().autoConnect(0);

    /** Emits no values; terminates with the first connection error once there is one. */
    public final <T> Observable<T> errorObservable() {
        return firstError.flatMap(new Func1<BleException, Observable<T>>() {
            @Override
            public Observable<T> call(BleException error) {
                return Observable.error(error);
            }
        });
    }
}
