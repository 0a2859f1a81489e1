/*
 * Immutable holder that exposes a single DeviceManager through its public config field.
 */
package app.config3;

import app.dalnora.connection.DeviceManager;

public final class ConfigHolder {
    public final DeviceManager config;

    public ConfigHolder(DeviceManager config) {
        this.config=config;
    }
}
