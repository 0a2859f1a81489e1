package app.ble.connection;

import app.ble.config.BleDalnoraConfig;
import app.bonding.state.ConnectionState;
import app.bonding.state.DisconnectedState;
import app.lifecycle3.ScheduledTaskManager;

public final class DefaultConnectionListener implements StateChangeListener, ConnectListener {
   public final ScheduledTaskManager delegate;

   public DefaultConnectionListener(ScheduledTaskManager delegate, BleDalnoraConfig config) {
      this.delegate = delegate;
   }

   public DefaultConnectionListener(ScheduledTaskManager delegate) {
      this.delegate = delegate;
   }

   @Override
   public void onPrepare(BleDalnora dalnora) {
      // Goes on to authentication (not in chime-only mode), as for a connection without a pairing
      // listener. Recovery from a drop depends on delegate.onDisconnected below.
      dalnora.enableNotifications(false);
   }

   @Override
   public void onStateChanged(BleDalnora dalnora, ConnectionState state) {
      // Only disconnects are forwarded, with reason 1. Other states are ignored here.
      if (state instanceof DisconnectedState) {
         this.delegate.onDisconnected(dalnora, 1);
      }

   }
}
