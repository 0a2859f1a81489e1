/*
 * Notified by ConnectionCallback after each accepted state change of a connection.
 */
package app.ble.connection;

import app.bonding.state.ConnectionState;

public interface StateChangeListener {
   void onStateChanged(BleDalnora dalnora, ConnectionState state);
}
