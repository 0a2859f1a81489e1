package connectivity

/** Whether the link is up; CONNECTED is the second constant (ordinal 1), as the switch maps read it. */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTED,
}
