package net.dalnora.platform.ble.exceptions;

/**
 * Checked exception with a fixed message and a cause. The first constructor argument is the MAC
 * address, not the message, and getMessage appends it after " MAC Address: ".
 */
public class ProductCallbackTimeoutException extends Exception {
    public final String macAddress;

    public ProductCallbackTimeoutException(String s, Throwable e) {
        super("Product connection timeout.", e);
        macAddress = s;
    }

    @Override
    public final String getMessage() {
        return super.getMessage() + " MAC Address: " + macAddress;
    }
}
