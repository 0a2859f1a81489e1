/*
 * Checked base exception for connection failures; both constructors set only the cause, which may
 * be null.
 */
package net.dalnora.ble.communication.exception;

public class ConnectionException extends Exception {
    public ConnectionException() {
        super((Throwable) null);
    }

    public ConnectionException(Throwable e) {
        super(e);
    }
}
