/*
 * ConnectionException subtype whose cause and message are both null.
 */
package net.dalnora.ble.communication.exception;

public final class BluetoothDisabledException extends ConnectionException {
    public BluetoothDisabledException() {
        super(null);
    }
}
