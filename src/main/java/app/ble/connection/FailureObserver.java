package app.ble.connection;

/**
 * Reports whether a dalnora connected, or failed with the given error.
 */
public interface FailureObserver {
   void onConnected(BleDalnora dalnora);

   void onFailure(BleDalnora dalnora, Exception error);
}
