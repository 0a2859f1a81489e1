/*
 * Ten fixed ConnectionState singletons, which share the ConnectionState type with GattError. The
 * class overrides no equals, so a state matches only by reference. Code must compare against these
 * constants, because a newly constructed instance equals none of them.
 */
package app.ble;

public final class ConnectionStates implements ConnectionState {

    public static final ConnectionStates Connected = new ConnectionStates();
    public static final ConnectionStates Connecting = new ConnectionStates();
    public static final ConnectionStates Disconnected = new ConnectionStates();
    public static final ConnectionStates Disconnecting = new ConnectionStates();
    public static final ConnectionStates Discovering = new ConnectionStates();
    public static final ConnectionStates Failed = new ConnectionStates();
    public static final ConnectionStates Idle = new ConnectionStates();
    public static final ConnectionStates Ready = new ConnectionStates();
    public static final ConnectionStates TimedOut = new ConnectionStates();
    public static final ConnectionStates Unknown = new ConnectionStates();
}
