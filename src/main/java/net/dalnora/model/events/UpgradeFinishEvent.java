package net.dalnora.model.events;

import net.dalnora.model.model.Dalnora;

/**
 * End of a firmware upgrade of a dalnora: whether it succeeded, and the Bluetooth connection
 * status code the upgrade ended with (used to explain a failure).
 */
public final class UpgradeFinishEvent {
    private final Dalnora dalnora;
    private final boolean success;
    private final int connectionStatus;

    public UpgradeFinishEvent(Dalnora dalnora, boolean success, int connectionStatus) {
        this.dalnora = dalnora;
        this.success = success;
        this.connectionStatus = connectionStatus;
    }

    public Dalnora getDalnora() {
        return dalnora;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    @Override
    public String toString() {
        return "UpgradeFinishEvent(dalnora=" + dalnora + ", success=" + success + ", connectionStatus="
                + connectionStatus + ")";
    }
}
