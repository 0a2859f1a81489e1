package ble;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.polidea.rxandroidble.RxBleConnection;

/**
 * Holds one connection state relay, whose reference cannot change after construction.
 */
public final class ConnectionHolder
{
    public final BehaviorRelay<RxBleConnection.RxBleConnectionState> connection;

    public ConnectionHolder(BehaviorRelay<RxBleConnection.RxBleConnectionState> connectionProvider)
    {
        this.connection = connectionProvider;
    }
}
