/*
 * Discovery-phase handler that reads the control characteristic and, on a status, replaces itself
 * with the authentication and configuration handlers for the detected protocol version. Variant 0
 * uses the BleUuids characteristic ids and reacts to status bytes. Any other variant reads through
 * CharacteristicKeys and ignores statuses. dalnora_version has to be set before a status arrives;
 * if it is still 0, setupProfiles takes the failure path.
 */
package app.device2;

import app.logging.DalnoraUiHelpers;
import app.dispatch.Dispatcher;
import ble.uuids.CharacteristicKeys;
import app.util.bytes.StatusFormatter;
import app.bonding.state.CharacteristicId;
import app.ble.connection.BleDalnora;
import app.ble.connection.BleUuids;
import app.ble.connection.ConnectListener;

public final class DiscoveryHandler extends ProtocolHandler {
    public int dalnora_version;
    public final int variant;

    public DiscoveryHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public final void start() {
        // The two variants read the same control characteristic through different id sources and
        // completion callbacks.
        switch (this.variant) {
            case 0:
                this.transport.read(new CharacteristicId(BleUuids.CONTROL), new Dispatcher(this, 8));
                return;
            default:
                this.transport.read(CharacteristicKeys.CONTROL, new DispatchingCallback(this, 1));
                return;
        }
    }

    @Override
    public final Phase getPhase() {
        return Phase.DISCOVERY;
    }

    @Override
    public void onStatus(byte b2) {
        switch (this.variant) {
            case 0:
                DalnoraUiHelpers.logDebug("jx.j", "onStatus " + StatusFormatter.statusName(b2));
                // Status 1 sets up profiles with the stored secret. Status 2 clears the connection
                // secret first, and any other status is ignored.
                if (b2 == 1) {
                    setupProfiles();
                    return;
                } else {
                    if (b2 == 2) {
                        this.connection.secret = null;
                        setupProfiles();
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Version 3 installs ProtocolV4Auth variant 0 and version 4 installs variant 1; both also
     * install ConfigHandlerV4. The discovery profile is removed before the new profiles are added.
     * Control then passes to the pending pairing request's onPrepare if one exists, otherwise to
     * enableNotifications(false).
     */
    public void setupProfiles() {
        DalnoraUiHelpers.logDebug("jx.j", "Setup profiles for protocol " + this.dalnora_version);
        int i = this.dalnora_version;
        Phase discovery = Phase.DISCOVERY;
        if (i == 3) {
            this.config.setFirmwareVersion(3);
            this.connection.removeProfile(discovery);
            this.connection.addProfile(new ProtocolV4Auth(0));
            this.connection.addProfile(new ConfigHandlerV4());
            BleDalnora bleDalnora = this.connection;
            ConnectListener connectListener = bleDalnora.pairingRequest;
            if (connectListener != null) {
                connectListener.onPrepare(bleDalnora);
                return;
            }
            bleDalnora.enableNotifications(false);
            return;
        }
        if (i == 4) {
            this.config.setFirmwareVersion(4);
            this.connection.removeProfile(discovery);
            this.connection.addProfile(new ProtocolV4Auth(1));
            this.connection.addProfile(new ConfigHandlerV4());
            BleDalnora bleMivevik = this.connection;
            ConnectListener connectListener2 = bleMivevik.pairingRequest;
            if (connectListener2 != null) {
                connectListener2.onPrepare(bleMivevik);
                return;
            }
            bleMivevik.enableNotifications(false);
            return;
        }
        // Any other version clears the firmware info and reports pair result 2. No profiles are
        // swapped, so the discovery profile stays installed.
        this.config.firmwareVersionInfo = null;
        this.connection.onPairResult(2);
    }
}
