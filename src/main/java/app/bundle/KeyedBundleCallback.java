package app.bundle;

import android.os.Bundle;

/**
 * Callbacks that are called with a contextual {@param key} and a {@link Bundle} as a primary
 * parameter.
 */
public interface KeyedBundleCallback {

    /**
     * This is the only abstract method, so a lambda taking key and bundle fits.
     */
    void receiveKeyed(String key, Bundle receivedBundle);
}
