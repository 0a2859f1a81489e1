package app.pairing2;

import androidx.appcompat.app.a0_2;

import app.device2.DispatchingCallback;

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
}
