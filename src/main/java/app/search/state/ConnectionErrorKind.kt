package app.search.state

/**
 * Why connecting to a found tracker failed: in general, because its protocol is not supported by
 * this app, or for lack of network.
 */
enum class ConnectionErrorKind : ErrorKind {
    General,
    UnsupportedProtocol,
    Network,
}
