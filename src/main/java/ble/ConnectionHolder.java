package ble;

import connection.ConnectionStateHolder;

/**
 * Holds one ConnectionStateHolder, whose reference cannot change after construction.
 */
public final class ConnectionHolder
{
    public final ConnectionStateHolder connection;

    public ConnectionHolder(ConnectionStateHolder connectionProvider)
    {
        this.connection = connectionProvider;
    }
}
