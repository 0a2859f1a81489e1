package app.account;

import pn.Device;

import app.network3.HttpClientHolder;

/**
 * Pairs a device with its status holder; both fields are set once.
 */
public final class DeviceLocationPair {
    public final Device device;
    public final HttpClientHolder status;

    public DeviceLocationPair(Device device, HttpClientHolder httpClientHolder) {
        this.device = device;
        this.status = httpClientHolder;
    }
}
