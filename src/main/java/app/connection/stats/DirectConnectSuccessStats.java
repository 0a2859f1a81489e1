/*
 * Immutable record of a direct-connect success: whether it was a new pairing, the time from start
 * to BLE connection, and the time from the last disconnect to the main connection.
 */
package app.connection.stats;

public final class DirectConnectSuccessStats {
    public final boolean isPairNewConnection;
    /**
     * This is a boxed Long, unlike the primitive start-to-connected time, so it may be null;
     * toString then prints null.
     */
    public final Long timeFromLastDisconnectToMainConnected;
    public final long timeFromStartToBleConnected;

    public DirectConnectSuccessStats(boolean isPairNewConnection, long timeFromStartToBleConnected, Long timeFromLastDisconnectToMainConnected) {
        this.isPairNewConnection = isPairNewConnection;
        this.timeFromStartToBleConnected = timeFromStartToBleConnected;
        this.timeFromLastDisconnectToMainConnected = timeFromLastDisconnectToMainConnected;
    }

    public final String toString() {
        return "DirectConnectSuccessStats{isPairNewConnection=" + this.isPairNewConnection + ", timeFromStartToBleConnected=" + this.timeFromStartToBleConnected + ", timeFromLastDisconnectToMainConnected=" + this.timeFromLastDisconnectToMainConnected + '}';
    }
}
