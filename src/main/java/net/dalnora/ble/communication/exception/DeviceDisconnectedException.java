/*
 * ConnectionException subtype whose cause and message are both null.
 */
package net.dalnora.ble.communication.exception;

public final class DeviceDisconnectedException extends ConnectionException {
    public DeviceDisconnectedException() {
        super(null);
    }
}
