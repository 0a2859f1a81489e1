/*
 * Gives a product's device address; ProductConnection and ProductDevice implement it by reading
 * their ConnectedDevice.
 */
package ble.product;

public interface Addressable {
    String getAddress();
}
