/*
 * Handles the outcome of a clear-events operation for one pending request. Kind 0 logs success,
 * resets the product's token and subscriptions, and then calls onSuccess on the request's
 * listener, which must be a SuccessListener. Any other kind sends the Throwable to reportError
 * with the request as the error callback.
 */
package ble.product;

import functional.ValueCallback;

import listeners.SuccessListener;

import tasks.PendingRequest;

public final class ClearEventsCallback implements ValueCallback {
    public final int kind;
    public final ProductConnection connection;
    public final PendingRequest request;

    public ClearEventsCallback(ProductConnection productConnection, PendingRequest request, int kind) {
        this.kind = kind;
        this.connection = productConnection;
        this.request = request;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        PendingRequest request = this.request;
        ProductConnection productConnection = this.connection;
        switch(kind) {
            case 0: {
                productConnection.logInfo("Clear events success");
                productConnection.resetProduct();
                ((SuccessListener) request.listener).onSuccess();
                return;
            }
            default: {
                Throwable error = (Throwable)value;
                // The request is passed as the ErrorCallback; the error is logged even when the
                // request is null.
                productConnection.reportError(error, request);
            }
        }
    }
}
