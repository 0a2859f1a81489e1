package app.ble2

/**
 * How the current connection of a dalnora is carried; a LifecycleHost keeps it in extra. The
 * connection callback stamps the connect start time for every transport but [GattTransport], and
 * the connection maintainer does not start connects for a dalnora on a [GattTransport].
 */
abstract class BleTransport

/** A connection over a GATT link the system already holds to the dalnora. */
class GattTransport : BleTransport()
