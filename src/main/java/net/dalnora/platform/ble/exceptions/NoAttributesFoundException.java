package net.dalnora.platform.ble.exceptions;

/**
 * Checked exception that only passes its message string to Exception.
 */
public class NoAttributesFoundException extends Exception {
    public NoAttributesFoundException(String s) {
        super(s);
    }
}
