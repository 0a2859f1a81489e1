/*
 * Immutable record of one auto-connect success, carrying the time from the last disconnect to the
 * main connection; the boxed Long may be null.
 */
package app.connection.stats;

public final class AutoConnectSuccessStats {
    public final Long timeFromLastDisconnectToMainConnected;

    public AutoConnectSuccessStats(Long timeFromLastDisconnectToMainConnected) {
        this.timeFromLastDisconnectToMainConnected = timeFromLastDisconnectToMainConnected;
    }

    /**
     * A null time prints as the text null, with no failure.
     */
    public final String toString() {
        return "AutoConnectSuccessStats{timeFromLastDisconnectToMainConnected=" + this.timeFromLastDisconnectToMainConnected + '}';
    }
}
