/*
 * Immutable record of a disconnect that happened while the main connection was up. It holds the
 * time since main-connected and an integer reason code, which toString spells out as a constant
 * name.
 */
package app.connection.stats;

public final class DisconnectWhileConnectedStats {
    /**
     * Only codes 1 to 11 have names in toString; any other value, including 0, prints as the text
     * null.
     */
    public final int reason;
    public final long timeFromLastMainConnectedToDisconnect;

    public DisconnectWhileConnectedStats(long timeFromLastMainConnectedToDisconnect, int reason) {
        this.timeFromLastMainConnectedToDisconnect = timeFromLastMainConnectedToDisconnect;
        this.reason = reason;
    }

    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("DisconnectWhileConnectedStats{timeFromLastMainConnectedToDisconnect=");
        sb.append(this.timeFromLastMainConnectedToDisconnect);
        sb.append(", reason=");
        // Example: time 1500 and reason 6 give
        // DisconnectWhileConnectedStats{timeFromLastMainConnectedToDisconnect=1500,
        // reason=DISCONNECTED_AUTO_CONNECT_LINK_LOSS}.
        switch (this.reason) {
            case 1:
                str = "DISCONNECT_REQUESTED_BY_OPERATION";
                break;
            case 2:
                str = "DISCONNECT_REQUESTED_ON_ERROR";
                break;
            case 3:
                str = "DISCONNECTED_BLUETOOTH_OFF";
                break;
            case 4:
                str = "DISCONNECTED_TERMINATE_LOCAL_HOST";
                break;
            case 5:
                str = "DISCONNECTED_TERMINATE_PEER_USER";
                break;
            case 6:
                str = "DISCONNECTED_AUTO_CONNECT_LINK_LOSS";
                break;
            case 7:
                str = "DISCONNECTED_SERVICE_NOT_FOUND";
                break;
            case 8:
                str = "DISCONNECTED_TIMEOUT";
                break;
            case 9:
                str = "DISCONNECTED_UNKNOWN";
                break;
            case 10:
                str = "CONNECT_CANCELED";
                break;
            case 11:
                str = "CONNECT_TIMEOUT";
                break;
            default:
                // An unknown code yields the four-letter text null rather than an exception, so
                // toString never throws on a bad reason.
                str = "null";
                break;
        }
        sb.append(str);
        sb.append('}');
        return sb.toString();
    }
}
