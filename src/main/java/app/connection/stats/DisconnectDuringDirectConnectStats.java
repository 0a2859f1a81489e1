/*
 * Immutable record of a disconnect that interrupts a direct connect, holding the pairing flag,
 * both elapsed times and an integer connection stage code.
 */
package app.connection.stats;

import app.image.options.HashMixer;

public final class DisconnectDuringDirectConnectStats {
    public final int connectionStage;
    public final boolean isPairNewConnection;
    public final long timeFromConnectStart;
    /**
     * This is boxed, so it may be null and then prints as null.
     */
    public final Long timeFromLastDisconnect;

    public DisconnectDuringDirectConnectStats(boolean isPairNewConnection, long timeFromConnectStart, Long timeFromLastDisconnect, int connectionStage) {
        this.isPairNewConnection = isPairNewConnection;
        this.timeFromConnectStart = timeFromConnectStart;
        this.timeFromLastDisconnect = timeFromLastDisconnect;
        this.connectionStage = connectionStage;
    }

    /**
     * The stage is rendered through HashMixer.stageName, and isPairNewConnection is left out of
     * the text.
     */
    public final String toString() {
        return "DisconnectDuringDirectConnectStats{timeFromConnectStart=" + this.timeFromConnectStart + ", timeFromLastDisconnect=" + this.timeFromLastDisconnect + ", connectionStage=" + HashMixer.stageName(this.connectionStage) + '}';
    }
}
