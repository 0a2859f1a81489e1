/*
 * Bundles a coroutine dispatcher with an HTTP client holder; both are final public fields assigned
 * only in the constructor, with no further logic.
 */
package app.account;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network3.HttpClientHolder;

public final class DeviceLocationPair {
    public final CoroutineDispatcher device;
    public final HttpClientHolder status;

    public DeviceLocationPair(CoroutineDispatcher device, HttpClientHolder httpClientHolder) {
        this.device = device;
        this.status = httpClientHolder;
    }
}
