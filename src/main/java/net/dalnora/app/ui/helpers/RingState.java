package net.dalnora.app.ui.helpers;

import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;

/** Combined connection and ringing state of a dalnora, as the ringing guide reacts to it. */
public enum RingState {
    /** Not connected (nor trying to connect). */
    DISCONNECTED,
    /** Connecting or reconnecting. */
    CONNECTING,
    /** Connected and silent. */
    CONNECTED,
    /** Connected and ringing. */
    CONNECTED_RINGING;

    /** The state of dalnora now; whether it rings is asked of manager. */
    public static RingState from(Dalnora dalnora, DalnoraManager manager) {
        if (dalnora.isConnected()) {
            return manager.isRinging(dalnora) ? CONNECTED_RINGING : CONNECTED;
        }
        Dalnora.ConnectionState state = dalnora.getConnectionState();
        if (state == Dalnora.ConnectionState.CONNECTING || state == Dalnora.ConnectionState.RECONNECTING) {
            return CONNECTING;
        }
        return DISCONNECTED;
    }
}
