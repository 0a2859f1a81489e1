package app.device2;

/**
 * Authentication-phase handler. Subclasses implement full pairing and the shorter fast-forward
 * path.
 */
public abstract class AuthHandler extends ProtocolHandler {
    public abstract void performPairing(DeviceAdapter deviceAdapter);

    public abstract void performFastForwardAuthentication(DeviceAdapter deviceAdapter);

    @Override
    public final Phase getPhase() {
        return Phase.AUTHENTICATION;
    }
}
