package app.bonding.state;

/**
 * Why a connection ended, after the Bluetooth stack's disconnect codes: 0 success, 1 terminated by
 * the local host, 2 terminated by the peer, 3 link loss, 4 not supported, 5 cancelled, 10 timeout,
 * anything else unknown.
 */
public enum DisconnectReason {
    SUCCESS,
    TERMINATE_LOCAL_HOST,
    TERMINATE_PEER_USER,
    LINK_LOSS,
    NOT_SUPPORTED,
    CANCELLED,
    TIMEOUT,
    UNKNOWN
}
