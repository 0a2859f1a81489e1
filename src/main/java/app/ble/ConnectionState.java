package app.ble;

/**
 * State of a Bluetooth link: one of the fixed {@link ConnectionStates} or a {@link GattError}
 * carrying the GATT status code.
 */
public interface ConnectionState {
}
