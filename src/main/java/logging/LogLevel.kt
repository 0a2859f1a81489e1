package logging

/**
 * The phone's Wi-Fi state when a tracker was last seen: off, on without a network, or connected.
 * The database keeps it as a label in wifi_state_at_last_seen; new records start at OFF.
 */
enum class LogLevel {
    OFF,
    DISCONNECTED,
    CONNECTED,
}
