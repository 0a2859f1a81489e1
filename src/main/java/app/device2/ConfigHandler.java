/*
 * Base for configuration-phase handlers that fixes the phase and requires sleep, unpair, dropping
 * the connection and writing user options.
 */
package app.device2;

import app.ble.connection.ControlCallback;

public abstract class ConfigHandler extends ProtocolHandler {
    @Override
    public final Phase getPhase() {
        return Phase.CONFIGURATION;
    }

    public abstract void sleep(ControlCallback observer);

    public abstract void unpair(ControlCallback observer);

    public abstract void dropConnection();

    public abstract void writeUserOptions(Runnable responseCallback);
}
