package app.bundle;

import android.os.Bundle;

/** Callbacks that are called only with a {@link Bundle} as a parameter. */
public interface BundleCallback {

    /**
     * This is the only abstract method, so a lambda taking one Bundle can implement it.
     */
    void receive(Bundle receivedBundle);
}
