/*
 * Reacts to connection state changes on behalf of a ConnectionMaintainer, logging every change. On
 * a DisconnectedState it reports code 1 to the dalnora manager through onBleConnectionChanged. It
 * then schedules the maintainer's next cycle 1000 ms out, but only when the maintainer state is 2
 * or 4.
 */
package app.ble.connection;

import app.ble.config.BleDalnoraConfig;
import app.bonding.state.ConnectionState;
import app.bonding.state.DisconnectedState;
import app.logging.DalnoraUiHelpers;

public final class DisconnectHandler implements StateChangeListener {
   public final ConnectionMaintainer controller;

   public DisconnectHandler(ConnectionMaintainer controller) {
      this.controller = controller;
   }

   @Override
   public void onStateChanged(BleDalnora bleDalnora, ConnectionState connectionState) {
      String s = String.valueOf(connectionState);
      BleDalnoraConfig config = bleDalnora.config;
      DalnoraUiHelpers.logDebug("yw.n", "onConnectionStateChange " + s + " for " + config);
      if (connectionState instanceof DisconnectedState) {
         DalnoraUiHelpers.logDebug("yw.n", "onDisconnected");
         ConnectionMaintainer reconnectHandler = this.controller;
         BleDalnoraListener events = reconnectHandler.dalnoraEvents;
         DalnoraUiHelpers.logDebug("yw.j", "onBleDisconnected " + config);
         events.getDalnoraManager().onBleConnectionChanged(config, 1);
         int state = reconnectHandler.state;
         if (state == 4 || state == 2) {
            reconnectHandler.scheduleCycle(1000L);
         }

         // Reset to 20000 on every disconnect, even when no cycle was scheduled.
         reconnectHandler.connectRetryDelay = 20000;
      }
   }
}
