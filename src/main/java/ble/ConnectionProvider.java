package ble;

import java.util.concurrent.TimeUnit;

import component.ConnectionState;

import connection.ConnectionStateHolder;
import connection.ConnectionStateRelay;

import operation.TimeoutConfig;

import provision.InstanceProvider;

import scheduling.LoopScheduler;

import schedulers.SchedulerRegistry;

import app.device2.DeviceAdapter;

public final class ConnectionProvider implements InstanceProvider {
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
                // Each call creates a fresh relay that starts DISCONNECTED. The state is set
                // before the callback is attached, and the same relay fills both holder arguments.
                ConnectionState connectionState = ConnectionState.DISCONNECTED;
                ConnectionStateRelay stateRelay = new ConnectionStateRelay();
                stateRelay.state = connectionState;
                stateRelay.callback = new DeviceAdapter(stateRelay, 2);
                return new ConnectionStateHolder(stateRelay, stateRelay);
            default:
                // Any other variant returns a new TimeoutConfig of 10 on the shared loop
                // scheduler.
                LoopScheduler scheduler = SchedulerRegistry.shared();
                com.google.android.gms.location.b_2.P(scheduler, "Cannot return null from a non-@Nullable @Provides method");
                TimeUnit timeUnit = TimeUnit.SECONDS;
                return new TimeoutConfig(10L, scheduler);
        }
    }
}
