package connectivity

/** State of the network link: OFF when networking is turned off, else whether it is connected. */
enum class NetworkState {
    OFF,
    DISCONNECTED,
    CONNECTED,
}
