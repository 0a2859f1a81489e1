package ble.gatt;

/**
 * Settings handed to a GattConnection when it is built. The connection keeps them for the
 * operations that run on it; the callback adapter itself does not read them.
 */
public final class GattConfig {
}
