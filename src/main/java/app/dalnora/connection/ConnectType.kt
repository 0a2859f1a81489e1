package app.dalnora.connection

/**
 * How a connection was started; analytics reports DIRECT as "direct_connect" and AUTO as
 * "auto_connect", by ordinal.
 */
enum class ConnectType {
    DIRECT,
    AUTO,
}
