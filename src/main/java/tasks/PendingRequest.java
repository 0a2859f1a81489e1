package tasks;

import ble.product.ErrorCallback;

/**
 * A device command waiting for its outcome. The product tells listener of success (the listener
 * must fit the command, e.g. a SuccessListener); a failure is passed on to listener when it takes
 * errors.
 */
public class PendingRequest implements ErrorCallback {
    public final Object listener;

    public PendingRequest(Object listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable error) {
        if (listener instanceof ErrorCallback) {
            ((ErrorCallback) listener).onError(error);
        }
    }
}
