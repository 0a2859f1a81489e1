/*
 * Adds a discovery profile to Y. B creates a DiscoveryHandler with protocol version 1 for hardware
 * revision 5 or above and 0 below that, so revision 4 gives 0. It sets dalnora_version to 0 before
 * the profile is registered.
 */
package app.pairing2;

import androidx.appcompat.app.a0_2;

import app.device2.DiscoveryHandler;

import app.ble.connection.BleDalnora;
import app.ble.config.BleDalnoraConfig;
import app.logging.LogHelpers;

public final class DiscoveryState extends a0_2 {
    @Override
    public final void B() {
        LogHelpers.logDebug("ox.b", "start");
        BleDalnoraConfig config = (BleDalnoraConfig) Z;
        int protocolVersion = config.getHardwareRevision() >= 5 ? 1 : 0;
        DiscoveryHandler handler = new DiscoveryHandler(protocolVersion);
        handler.dalnora_version = 0;
        ((BleDalnora) Y).addProfile(handler);
    }

    @Override
    public final String toString() {
        return "DiscoveryState";
    }

    public DiscoveryState(int stateId) {
        super(stateId);
    }
}
