package app.ble.connection;

/**
 * Hook for setting connection options, as DefaultConnectionListener does with auto-connect.
 */
public interface ConnectListener {
   void onPrepare(BleDalnora dalnora);
}
