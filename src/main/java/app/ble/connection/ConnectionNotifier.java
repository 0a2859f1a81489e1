package app.ble.connection;

import app.bonding.state.CharacteristicId;
import app.bonding.state.CharacteristicValue;
import ble.listener.SubscriptionListener;
import ble.uuids.CharacteristicKeys;

import app.dalnora.ui3.DalnoraCallbackAdapter;

public final class ConnectionNotifier implements ControlCallback, SubscriptionListener {
   public final int type;
   public final BleDalnora connection;

   public ConnectionNotifier(BleDalnora connection, int type) {
      this.type = type;
      this.connection = connection;
   }

   /**
    * Whatever the type, value goes to onUnpairDone. Nothing happens when no lifecycle
    * listener is set.
    */
   public void notifyObserver(boolean value) {
      switch(this.type) {
      case 2: {
         BleDalnora connection = this.connection;
         DalnoraCallbackAdapter listener = connection.lifecycleListener;
         if (listener != null) {
            listener.onUnpairDone(connection, value);
         }
         return;
      }
      default: {
         BleDalnora connection = this.connection;
         DalnoraCallbackAdapter listener = connection.lifecycleListener;
         if (listener != null) {
            listener.onUnpairDone(connection, value);
         }
         return;
      }
      }
   }

   /**
    * Notifications of the characteristics subscribed once connected: type 0 the event
    * characteristic, type 1 the configuration one (the system characteristic before hardware
    * revision 5). Each value goes to the connection's handlers under that characteristic's id.
    */
   @Override
   public void onValue(CharacteristicValue value) {
      boolean v5 = this.connection.config.getHardwareRevision() >= 5;
      CharacteristicId id;
      if (this.type == 0) {
         id = v5 ? CharacteristicKeys.characteristicOne : new CharacteristicId(BleUuids.dalnoraServiceUuid);
      } else {
         id = v5 ? CharacteristicKeys.characteristicThree : new CharacteristicId(BleUuids.systemCharacteristicUuid);
      }
      this.connection.dispatchResponse(id, value);
   }
}
