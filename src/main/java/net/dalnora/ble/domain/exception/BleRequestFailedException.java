/*
 * Checked exception that passes its message and cause straight to Exception.
 */
package net.dalnora.ble.domain.exception;

public final class BleRequestFailedException extends Exception {
    public BleRequestFailedException(String s, Throwable e) {
        super(s, e);
    }
}
