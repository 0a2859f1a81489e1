package app.ble.connection;

/**
 * Callbacks for a dalnora link: ready, write results, incoming data and the tracker reporting itself unprovisioned.
 */
public interface ConnectionObserver {
   void onReady(BleDalnora dalnora);

   void onWriteResult(BleDalnora dalnora, int type, int result);

   void onByteReceived(BleDalnora dalnora, byte value);

   void onDataReceived(BleDalnora dalnora, int type, Object data);

   void onUnprovisioned(BleDalnora dalnora);
}
