package app.dalnora.info

/**
 * Bluetooth link state of a tracker: a tracker starts DISCONNECTED, is CONNECTING while an
 * attempt runs, and CONNECTED once the link is up.
 */
enum class ConnectionState {
    // In the order the program reads them by ordinal (the widget's ring button, the last known location).
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
}
