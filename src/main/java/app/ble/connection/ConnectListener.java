package app.ble.connection;

/**
 * Told once discovery has set up the protocol handlers of a connection that has this listener;
 * it goes on with the connection (DefaultConnectionListener enables notifications).
 */
public interface ConnectListener {
   void onPrepare(BleDalnora dalnora);
}
