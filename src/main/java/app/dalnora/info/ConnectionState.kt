package app.dalnora.info

/**
 * Bluetooth link state of a tracker: a tracker starts DISCONNECTED, is CONNECTING while an
 * attempt runs, and CONNECTED once the link is up.
 */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
