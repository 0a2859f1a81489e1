/*
 * Describes a discovered product: its ConnectedDevice, its ProductType and the raw token bytes,
 * plus a mutable retry count; its address comes from the underlying Android device.
 */
package ble.product;

import ble.ConnectedDevice;

public final class ProductDevice implements Addressable {
    public int retries;
    public final ConnectedDevice device;
    public final ProductType type;
    public final byte[] token;

    public ProductDevice(ConnectedDevice connectedDevice, ProductType productType, byte[] token) {
        this.device = connectedDevice;
        this.type = productType;
        this.token = token;
    }

    @Override
    public final String getAddress() {
        return this.device.device.getAddress();
    }
}
