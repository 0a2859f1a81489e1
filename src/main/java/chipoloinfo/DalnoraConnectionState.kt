package chipoloinfo

/**
 * Bluetooth link between this phone and a dalnora.
 */
enum class DalnoraConnectionState {
    Connected,
    Connecting,
    Disconnected,
}
