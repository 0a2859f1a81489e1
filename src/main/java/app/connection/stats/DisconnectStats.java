package app.connection.stats;

import app.image.options.HashMixer;

/**
 * A drop during a connect attempt for which no connect start time was stamped: only the time since
 * the last main connection (null when unknown) and the stage are known.
 */
public final class DisconnectStats {
    public final Long timeFromLastMainConnectedToDisconnect;
    public final int connectionStage;

    public DisconnectStats(Long timeFromLastMainConnectedToDisconnect, int connectionStage) {
        this.timeFromLastMainConnectedToDisconnect = timeFromLastMainConnectedToDisconnect;
        this.connectionStage = connectionStage;
    }

    public final String toString() {
        return "DisconnectStats{timeFromLastMainConnectedToDisconnect=" + this.timeFromLastMainConnectedToDisconnect + ", connectionStage=" + HashMixer.stageName(this.connectionStage) + '}';
    }
}
