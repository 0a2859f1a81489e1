package app.pairing2;

import androidx.appcompat.app.a0_2;

import app.ble.connection.BleDalnora;
import app.device2.ConfigHandler;
import app.device2.DispatchingCallback;
import app.device2.Phase;

/**
 * A connection state (Y the BleDalnora, Z its config, as for every state) whose progress and
 * attribute events go out through stateHolder, a callback that targets this state and passes each
 * event on to the connection's listener.
 */
public class ConnectionHolder extends a0_2 {
    public final DispatchingCallback stateHolder = new DispatchingCallback(this, 31);

    public ConnectionHolder(int stateId) {
        super(stateId);
    }

    /** The connection's options changed (BleDalnoraListener.setOptions): they are written to the tracker. */
    @Override
    public void C() {
        ConfigHandler configuration = (ConfigHandler) ((BleDalnora) Y).getProfile(Phase.CONFIGURATION);
        if (configuration != null) {
            configuration.writeUserOptions(() -> { });
        }
    }
}
