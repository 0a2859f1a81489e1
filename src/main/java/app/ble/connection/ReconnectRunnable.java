package app.ble.connection;

/**
 * Deferred work that passes the connection to dalnoraEvents.handleConnection. The type value does
 * not change what runs.
 */
public final class ReconnectRunnable implements Runnable {
   public final int type;
   public final ConnectionMaintainer controller;
   public final BleDalnora connection;

   public ReconnectRunnable(ConnectionMaintainer controller, BleDalnora connection, int type) {
      this.type = type;
      this.controller = controller;
      this.connection = connection;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         this.controller.dalnoraEvents.onBleConnecting(this.connection);
         return;
      default:
         this.controller.dalnoraEvents.onBleConnecting(this.connection);
      }

   }
}
