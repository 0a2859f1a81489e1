/*
 * Base for per-phase handlers. It holds the connection, its config and the characteristic
 * transport. cancel, start, onStatus and onCommandResult do nothing here, so a subclass overrides
 * only the hooks it uses.
 */
package app.device2;

import app.bonding.state.CharacteristicId;
import app.bonding.state.CharacteristicValue;
import ble.commands.CharacteristicDispatcher;
import app.ble.config.BleDalnoraConfig;
import app.ble.connection.BleDalnora;

public abstract class ProtocolHandler {
    public BleDalnora connection;
    public BleDalnoraConfig config;
    public CharacteristicDispatcher transport;

    public void cancel() {
    }

    public abstract Phase getPhase();

    public void start() {
    }

    public void onStatus(byte status) {
    }

    public final String describe() {
        // Builds the summary string used in auth and config logs; connection and config must both
        // be set.
        return "isPairAsNew = " + this.connection.isPairAsNew + ", hwRev = " + this.config.hardwareRevision + ", fwVersion = " + this.config.firmwareVersionInfo;
    }

    public void onCommandResult(CharacteristicId characteristicId, CharacteristicValue characteristicValue) {
    }
}
