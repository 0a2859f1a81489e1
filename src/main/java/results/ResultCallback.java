package results;

import ble.product.ErrorCallback;

/** Receives the outcome of a device command: its result on success, else the failure. */
public interface ResultCallback extends ErrorCallback {
    /** The command succeeded with {@code result} (null when it has none). */
    void onSuccess(Object result);
}
