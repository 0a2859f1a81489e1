/*
 * Base for authentication-phase handlers; pairing and fast-forward authentication each receive the
 * callback that takes the outcome.
 */
package app.device2;

public abstract class AuthHandler extends ProtocolHandler {
    public abstract void performPairing(AuthCallback deviceAdapter);

    public abstract void performFastForwardAuthentication(AuthCallback deviceAdapter);

    @Override
    public final Phase getPhase() {
        return Phase.AUTHENTICATION;
    }
}
