/*
 * Starts authentication. B looks up the AUTHENTICATION profile on Y as a BleDalnora, then runs
 * either fast-forward authentication or full pairing. Both report back through the single
 * AuthCallback held in listener.
 */
package app.pairing2;

import androidx.appcompat.app.a0_2;

import app.device2.AuthCallback;
import app.device2.AuthHandler;
import app.device2.Phase;
import app.device2.ProtocolV5Auth;
import app.ble.connection.BleDalnora;
import app.ble.config.BleDalnoraConfig;
import app.logging.LogHelpers;

public final class AuthPairState extends a0_2 {
    public final AuthCallback listener = new AuthCallback(this, 10);
    public final boolean fromRing;

    public AuthPairState(boolean fromRing) {
        super(5);
        this.fromRing = fromRing;
    }

    @Override
    public final void B() {
        LogHelpers.logDebug("ox.a", "start");
        AuthHandler handler = (AuthHandler) ((BleDalnora) Y).getProfile(Phase.AUTHENTICATION);
        // A ProtocolV5Auth profile gets connectionIntervalSent from fromRing before the null
        // check. instanceof is false for null, so this step is simply skipped when no profile
        // exists.
        if (handler instanceof ProtocolV5Auth) {
            ((ProtocolV5Auth) handler).connectionIntervalSent = this.fromRing;
        }

        if (handler == null) {
            LogHelpers.logErrorThrowable(new NullPointerException("AuthenticationProfile is null."), "ox.a");
            return;
        }
        BleDalnora device = (BleDalnora) Y;
        byte[] secret = device.secret;
        // Fast-forward authentication needs a stored secret and complete session data.
        if (secret != null && !device.overrideOwner) {
            BleDalnoraConfig config = (BleDalnoraConfig) Z;
            // Fast-forward also needs a dalnora id and a session key in Z, and it is ruled out
            // when pairing as new or re-pairing. If any one condition fails, control falls through
            // to performPairing.
            if (config.dalnoraId != null && config.sessionKey != null && !device.isPairAsNew && !device.isRePair) {
                handler.performFastForwardAuthentication(this.listener);
                return;
            }
        }
        handler.performPairing(this.listener);
    }

    @Override
    public final String toString() {
        return "AuthPairState";
    }
}
