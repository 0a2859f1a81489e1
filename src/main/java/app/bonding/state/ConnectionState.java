/*
 * Base connection state; only ConnectedState and ReadyState subclasses report isConnected() as
 * true.
 */
package app.bonding.state;

public abstract class ConnectionState {
    public final boolean isConnected() {
        return (this instanceof ConnectedState) || (this instanceof ReadyState);
    }
}
