/*
 * Fixed 128-bit UUIDs for the connection code. Before hardware revision 5, ConnectionCallback
 * subscribes under dalnoraServiceUuid and systemCharacteristicUuid. ConnectionNotifier maps
 * incoming values back to those same ids.
 */
package app.ble.connection;

import java.util.UUID;

public abstract class BleUuids {
   public static final UUID dalnoraServiceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
   public static final UUID systemServiceUuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
   public static final UUID systemCharacteristicUuid = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
   // The characteristics of the protocol 3/4 handlers, in the same short-UUID series.
   public static final UUID CONTROL = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
   public static final UUID AUTHENTICATION = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
   public static final UUID CONFIGURATION = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
}
