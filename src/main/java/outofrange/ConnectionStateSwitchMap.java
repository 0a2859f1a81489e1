/*
 * Builds an int table sized to ConnectionState's constants and sets slot 1 to 1; a
 * NoSuchFieldError while reading CONNECTED is swallowed, so that slot stays 0.
 */
package outofrange;

import connectivity.ConnectionState;

/**
 * Switch lookup table for connection states.
 */
public abstract class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$connectivity$ConnectionState;

    static {
        int[] switchMap = new int[ConnectionState.values().length];
        try {
            ConnectionState connected = ConnectionState.CONNECTED;
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$connectivity$ConnectionState = switchMap;
    }
}
