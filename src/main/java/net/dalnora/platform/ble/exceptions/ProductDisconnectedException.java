package net.dalnora.platform.ble.exceptions;

/**
 * Checked exception where the first argument is the message and the second the MAC address.
 * getMessage appends the address after " MAC Address: ".
 */
public class ProductDisconnectedException extends Exception {
    public final String macAddress;

    public ProductDisconnectedException(String s, String s1) {
        super(s);
        macAddress = s1;
    }

    @Override
    public final String getMessage() {
        return super.getMessage() + " MAC Address: " + macAddress;
    }
}
