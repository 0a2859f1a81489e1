/*
 * Logs completion of the connection stream at error level with no Throwable attached; it changes
 * no state of the ProductConnection.
 */
package ble.product;

import functional.CompletionCallback;

public final class ConnectionCompleteCallback implements CompletionCallback {
    public final ProductConnection connection;

    public ConnectionCompleteCallback(ProductConnection productConnection) {
        this.connection = productConnection;
    }

    @Override
    public final void onComplete() {
        this.connection.logError("Connection on complete", null);
    }
}
