/*
 * Handles the outcome of a clear-attributes operation for one ProductConnection. Kind 0 is the
 * success handler: it logs, resets the product's token and subscriptions, then reports success
 * with a null value. Any other kind treats the value as a Throwable and routes it through
 * reportError to the same callback.
 */
package ble.product;

import functional.ValueCallback;
import results.ResultCallback;

public final class ClearAttributesCallback implements ValueCallback {
    public final int kind;
    public final ProductConnection connection;
    public final ResultCallback callback;

    public ClearAttributesCallback(ProductConnection productConnection, ResultCallback callback, int kind) {
        this.kind = kind;
        this.connection = productConnection;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        ResultCallback callback = this.callback;
        switch(kind) {
            case 0: {
                this.connection.logInfo("Clear attributes success");
                this.connection.resetProduct();
                callback.onSuccess(null);
                return;
            }
            default: {
                Throwable error = (Throwable)value;
                // reportError turns disconnect and GATT timeout errors into product exceptions
                // before calling the callback's onError.
                this.connection.reportError(error, callback);
            }
        }
    }
}
