/*
 * One UnaryFunction class whose type field picks one of three behaviours for a BleDalnora
 * connection. Type 0 receives each ConnectionState. It ignores repeats, stores the new state and
 * updates the timing marks and stage in connectionData. On a disconnect it reports statistics and
 * resets the connection, then forwards the state to connectionTask. On ConnectedState it
 * subscribes two characteristics, using type 1 and type 2 instances of this class as error
 * callbacks and ConnectionNotifier instances for values. Types 1 and 2 log the subscription
 * failure and enqueue a disconnect with code 2; every path returns UnitValue.unit.
 */
package app.ble.connection;

import android.content.Context;
import android.os.SystemClock;

import androidx.appcompat.widget.t_2;
import androidx.lifecycle.j1_2;

import java.util.ArrayList;

import net.dalnora.ble.communication.exception.ConnectionException;

import app.ble.config.BleDalnoraConfig;
import app.ble2.BleTransport;
import app.ble2.GattTransport;
import app.bonding.state.CharacteristicId;
import app.bonding.state.ConnectedState;
import app.bonding.state.ConnectingState;
import app.bonding.state.ConnectionState;
import app.bonding.state.DisconnectReason;
import app.bonding.state.DisconnectedState;
import app.bonding.state.DiscoveringServicesState;
import app.connection.stats.DisconnectDuringDirectConnectStats;
import app.connection.stats.DisconnectStats;
import app.connection.stats.DisconnectWhileConnectedStats;
import app.dalnora.connection.ConnectionEventHandler;
import app.device2.ProtocolHandler;
import app.event.EventBase;
import app.event.TimedEventA;
import app.event.TimedEventB;
import app.event.TimedEventD;
import app.lazy.UnitValue;
import app.logging.DalnoraUiHelpers;
import app.pairing2.DiscoveryState;
import app.ui.func.UnaryFunction;
import app.util7.SharedHelpers;
import analytics.AnalyticsAdapter;
import ble.commands.CharacteristicDispatcher;
import ble.uuids.CharacteristicKeys;
import camera.FormatUtil;
import camera.LifecycleHost;
import names.HashCombiner;

public final class ConnectionCallback implements UnaryFunction {
   /**
    * Picks the behaviour of invoke: 0 handles state changes, 1 handles the first subscription's
    * error, and any other value behaves as 2.
    */
   public final int type;
   public final BleDalnora connection;

   public ConnectionCallback(BleDalnora connection, int type) {
      this.type = type;
      this.connection = connection;
   }

   @Override
   public final Object invoke(Object o) {
      int type = this.type;
      BleDalnora connection;
      ConnectionState state;
      ConnectionException exception;
      switch(type) {
      case 0:
         connection = this.connection;
         state = (ConnectionState)o;
         DalnoraUiHelpers.logDebug("yw.i", "Connection state " + state);
         // A disconnected state following another disconnected state is ignored.
         if (!connection.currentState.equals(state) && (!(connection.currentState instanceof DisconnectedState) || !(state instanceof DisconnectedState))) {
            // Only a real change gets here, so none of the handling below or the connectionTask
            // call runs twice for the same state.
            connection.currentState = state;
            if (state instanceof ConnectingState) {
               // A disconnectReason of 0 marks a later drop as unrequested, which sends it through
               // the cause-based branch of the reason code mapping.
               connection.disconnectReason = 0;
               DalnoraUiHelpers.logDebug("yw.i", "onConnecting");
               BleTransport transport = (BleTransport) ((LifecycleHost)connection.stateHolder.Y).extra;
               // The connect start d is recorded only for transports other than GattTransport; on
               // disconnect, whether d is set decides which statistics object is built.
               if (!(transport instanceof GattTransport)) {
                  connection.connectionData.d = SystemClock.elapsedRealtime();
               }

               connection.setConnectionStage(1);
            } else if (state instanceof DiscoveringServicesState) {
               connection.disconnectReason = 0;
               DalnoraUiHelpers.logDebug("yw.i", "onDiscoverServicesStart");
               // e marks the start of discovery, so a drop after stage 1 measures the connect
               // phase as e minus d.
               connection.connectionData.e = SystemClock.elapsedRealtime();
               connection.setConnectionStage(2);
            } else if (state instanceof ConnectedState) {
               connection.disconnectReason = 0;
               j1_2 stateHolder = connection.stateHolder;
               DalnoraUiHelpers.logDebug("yw.i", "onConnectedAndReady");
               BleDalnoraConfig config = connection.config;

               // Newer hardware revisions use predefined characteristic ids.
               CharacteristicId characteristic;
               if (config.getHardwareRevision() >= 5) {
                  characteristic = CharacteristicKeys.characteristicOne;
               } else {
                  characteristic = new CharacteristicId(BleUuids.dalnoraServiceUuid);
               }

               // The dispatcher comes from a kotlin.Lazy on stateHolder and is read again for the
               // second subscription.
               CharacteristicDispatcher dispatcher = (CharacteristicDispatcher)((kotlin.Lazy) stateHolder.m0_3).getValue();
               ConnectionCallback errorCallback = new ConnectionCallback(connection, 1);
               ConnectionNotifier notifier = new ConnectionNotifier(connection, 0);
               // Values from this characteristic go to a type 0 notifier, which dispatches them
               // under the same id; errors go to a type 1 callback.
               dispatcher.subscribe(characteristic, errorCallback, notifier);
               if (config.getHardwareRevision() >= 5) {
                  characteristic = CharacteristicKeys.characteristicThree;
               } else {
                  characteristic = new CharacteristicId(BleUuids.systemCharacteristicUuid);
               }

               dispatcher = (CharacteristicDispatcher)((kotlin.Lazy) stateHolder.m0_3).getValue();
               errorCallback = new ConnectionCallback(connection, 2);
               notifier = new ConnectionNotifier(connection, 1);
               // The second subscription pairs a type 2 error callback with a type 1 notifier.
               dispatcher.subscribe(characteristic, errorCallback, notifier);
               // Stage 3 and DiscoveryState(5) are set once both subscriptions are requested; a
               // later failure of either still enqueues disconnect code 2.
               connection.setConnectionStage(3);
               connection.setState(new DiscoveryState(5));
            } else if (state instanceof DisconnectedState) {
               DisconnectReason reason = ((DisconnectedState)state).reason;
               boolean status = SharedHelpers.isBluetoothEnabled(connection.context);
               DalnoraUiHelpers.logDebug("yw.i", "onDisconnected, disconnectRequested: " + HashCombiner.reasonName(connection.disconnectReason) + ", BT enabled: " + status + ", mainConnected: " + connection.mainConnected + ", isPairAsNew: " + connection.isPairAsNew + ", isRePair: " + connection.isRePair + ", reason: " + reason);

               ArrayList handlers;
               // The handlers are copied under the profileMap lock, so each one is cancelled
               // without holding that lock.
               synchronized(connection.profileMap) {
                  handlers = new ArrayList(connection.profileMap.values());
               }

               int size = handlers.size();

               for(int i = 0; i < size; ++i) {
                  ((ProtocolHandler)handlers.get(i)).cancel();
               }

               // With Bluetooth off, g is cleared. Otherwise g is set to now only when stage b is
               // 0, where it becomes the end point of the duration g minus f below.
               if (!status) {
                  connection.connectionData.g = null;
               } else {
                  t_2 data = connection.connectionData;
                  if (data.b == 0) {
                     data.g = SystemClock.elapsedRealtime();
                  }
               }

               // Map the disconnect cause to a reason code for the statistics.
               Context context = connection.context;
               int disconnectReason = connection.disconnectReason;
               int stage = connection.connectionData.b;
               boolean bluetoothEnabled = SharedHelpers.isBluetoothEnabled(context);
               // Unrequested drops are mapped by cause. Requested ones give 1, or keep 2 when
               // FormatUtil.ordinal gives 1. Only DisconnectWhileConnectedStats carries this code.
               int reasonCode = 2;
               if (disconnectReason == 0) {
                  if (!bluetoothEnabled) {
                     reasonCode = 3;
                  } else if (reason == DisconnectReason.SUCCESS) {
                     reasonCode = 1;
                  } else if (reason == DisconnectReason.TERMINATE_LOCAL_HOST) {
                     reasonCode = 4;
                  } else if (reason == DisconnectReason.TERMINATE_PEER_USER) {
                     reasonCode = 5;
                  } else if (reason == DisconnectReason.LINK_LOSS) {
                     reasonCode = 6;
                  } else if (reason == DisconnectReason.NOT_SUPPORTED) {
                     reasonCode = 7;
                  } else if (reason == DisconnectReason.CANCELLED) {
                     reasonCode = 10;
                  } else if (reason == DisconnectReason.TIMEOUT) {
                     // A timeout in stage 1 gives 11 and in later stages gives 8. UNKNOWN in stage
                     // 1 also gives 11, and any other unmatched reason gives 9.
                     if (stage != 1) {
                        reasonCode = 8;
                     } else {
                        reasonCode = 11;
                     }
                  } else if (reason != DisconnectReason.UNKNOWN || stage != 1) {
                     reasonCode = 9;
                  } else {
                     reasonCode = 11;
                  }
               } else if (FormatUtil.ordinal(disconnectReason) != 1) {
                  reasonCode = 1;
               }

               t_2 data = connection.connectionData;
               int currentStage = data.b;
               Object stats;
               // A nonzero stage b with no connect start d gives DisconnectStats; a nonzero b with
               // d set gives the direct-connect stats; b of 0 gives the while-connected stats. A
               // missing timestamp leaves stats null, so nothing is logged or sent.
               if (currentStage != 0) {
                  Long connectStart = (Long)data.d;
                  if (connectStart == null) {
                     // g is not refreshed on this path, because that happens only when b is 0, so
                     // this is the time since g was last set, or null when it is unset.
                     stats = new DisconnectStats((Long)data.g != null ? Long.valueOf(SystemClock.elapsedRealtime() - (Long)data.g) : null, data.b);
                  } else {
                     Long elapsed;
                     // In stage 1 the connect phase is still open and is measured up to now; later
                     // stages measure from d to e. For example, d at 1000 ms and e at 3500 ms give
                     // 2500.
                     if (currentStage == 1) {
                        if (connectStart != null) {
                           elapsed = SystemClock.elapsedRealtime() - (Long)data.d;
                        } else {
                           elapsed = null;
                        }
                     } else {
                        Long discoverStart = (Long)data.e;
                        if (discoverStart != null && connectStart != null) {
                           elapsed = discoverStart - (Long)data.d;
                        } else {
                           elapsed = null;
                        }
                     }

                     if (elapsed != null) {
                        // A null c counts as false.
                        Boolean pairNew = (Boolean)data.c;
                        stats = new DisconnectDuringDirectConnectStats(pairNew != null && pairNew, elapsed, (Long)data.g != null ? Long.valueOf(SystemClock.elapsedRealtime() - (Long)data.g) : null, data.b);
                     } else {
                        stats = null;
                     }
                  }
               } else {
                  Long lastMainConnected = (Long)data.g;
                  Long elapsed;
                  // Both marks must be set; for example, f at 10000 and g at 70000 give 60000 ms.
                  if (lastMainConnected != null && (Long)data.f != null) {
                     elapsed = lastMainConnected - (Long)data.f;
                  } else {
                     elapsed = null;
                  }

                  if (elapsed != null) {
                     stats = new DisconnectWhileConnectedStats(elapsed, reasonCode);
                  } else {
                     stats = null;
                  }
               }

               if (stats != null) {
                  AnalyticsAdapter adapter = connection.bleGateway;
                  DalnoraUiHelpers.logDebug("we.a", "onDisconnectStats for " + connection.config.bluetoothAddress + ": " + stats);
                  // Stats are always logged but sent only when the adapter has a service (the event handler).
                  if (adapter.service != null) {
                     EventBase event;
                     if (stats instanceof DisconnectStats) {
                        DisconnectStats disconnectStats = (DisconnectStats)stats;
                        event = new TimedEventA(connection.config, false, disconnectStats.timeFromLastMainConnectedToDisconnect, disconnectStats.connectionStage);
                        ((ConnectionEventHandler) adapter.service).onEvent(event);
                     } else if (stats instanceof DisconnectDuringDirectConnectStats) {
                        DisconnectDuringDirectConnectStats directStats = (DisconnectDuringDirectConnectStats)stats;
                        event = new TimedEventB(connection.config, false, directStats.isPairNewConnection, directStats.timeFromConnectStart, directStats.timeFromLastDisconnect, directStats.connectionStage);
                        ((ConnectionEventHandler) adapter.service).onEvent(event);
                     } else if (stats instanceof DisconnectWhileConnectedStats) {
                        DisconnectWhileConnectedStats connectedStats = (DisconnectWhileConnectedStats)stats;
                        event = new TimedEventD(connection.config, connectedStats.timeFromLastMainConnectedToDisconnect, connectedStats.reason);
                        ((ConnectionEventHandler) adapter.service).onEvent(event);
                     }
                  }
               }

               // The stage and the marks c, d, e and f are cleared for the next attempt. g is
               // kept, so the next attempt's timeFromLastDisconnect can be measured from it.
               data = connection.connectionData;
               data.c = null;
               data.b = 0;
               data.d = null;
               data.e = null;
               data.f = null;
               // The map is cleared only after every handler taken from it has been cancelled.
               synchronized(connection.profileMap) {
                  connection.profileMap.clear();
               }

               // The pairing flags, overrideOwner and mainConnected go back to false, so the next
               // connection starts from defaults.
               connection.setState(null);
               connection.isPairAsNew = false;
               connection.isRePair = false;
               connection.overrideOwner = false;
               connection.mainConnected = false;
            }

            // connectionTask receives each accepted state after all the handling above has run.
            StateChangeListener listener = connection.connectionTask;
            if (listener != null) {
               listener.onStateChanged(connection, state);
            }
         }

         return UnitValue.unit;
      // Types 1 and 2 differ only in their log message. The argument must be a
      // ConnectionException, or the cast throws.
      case 1:
         connection = this.connection;
         exception = (ConnectionException)o;
         DalnoraUiHelpers.logErrorThrowableFormatted("yw.i", "Failed to set notification listener for SYSTEM characteristic.", exception);
         connection.disconnectEnqueue(2);
         break;
      default:
         connection = this.connection;
         exception = (ConnectionException)o;
         DalnoraUiHelpers.logErrorThrowableFormatted("yw.i", "Failed to set notification listener for DALNORA characteristic.", exception);
         connection.disconnectEnqueue(2);
      }

      return UnitValue.unit;
   }
}
