package app.ble.connection;

import app.dalnora.ui3.DalnoraCallbackAdapter;

public final class ConnectionNotifier implements ControlCallback {
   public final int type;
   public final BleDalnora connection;

   public ConnectionNotifier(BleDalnora connection, int type) {
      this.type = type;
      this.connection = connection;
   }

   /**
    * Whatever the type, value goes to onDalnoraUnpaired. Nothing happens when no lifecycle
    * listener is set.
    */
   public void notifyObserver(boolean value) {
      switch(this.type) {
      case 2: {
         BleDalnora connection = this.connection;
         DalnoraCallbackAdapter listener = connection.lifecycleListener;
         if (listener != null) {
            listener.onDalnoraUnpaired(connection, value);
         }
         return;
      }
      default: {
         BleDalnora connection = this.connection;
         DalnoraCallbackAdapter listener = connection.lifecycleListener;
         if (listener != null) {
            listener.onDalnoraUnpaired(connection, value);
         }
         return;
      }
      }
   }
}
