package ble;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.polidea.rxandroidble.RxBleConnection;

import com.polidea.rxandroidble.internal.operations.TimeoutConfiguration;

import javax.inject.Provider;

import rx.Scheduler;
import rx.schedulers.Schedulers;


public final class ConnectionProvider implements Provider<Object> {
    /**
     * A shared variant 0 instance; each get() on it still builds a new holder.
     */
    public static final ConnectionProvider sharedFactory = new ConnectionProvider(0);
    public final int variant;

    public ConnectionProvider(int i) {
        this.variant = i;
    }

    @Override
    public Object get() {
        switch (this.variant) {
            case 0:
                // Each call creates a fresh relay that starts DISCONNECTED and replays the latest
                // state to each new subscriber.
                return BehaviorRelay.create(RxBleConnection.RxBleConnectionState.DISCONNECTED);
            default:
                // Any other variant returns a new timeout of 10 seconds on the computation
                // scheduler.
                Scheduler scheduler = Schedulers.computation();
                dagger.internal.Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
                TimeUnit timeUnit = TimeUnit.SECONDS;
                return new TimeoutConfiguration(10L, timeUnit, scheduler);
        }
    }
}
