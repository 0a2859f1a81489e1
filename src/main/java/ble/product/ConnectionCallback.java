/*
 * Reacts to a product connection's lifecycle, with kind picking the role: kind 0 receives a new
 * RxBleConnection, kind 1 a connection error, and other kinds a connection state. On success the
 * session is stored under connectionLock and, if no watcher exists yet, a kind-2 instance is
 * subscribed to the device's state stream. An error and a DISCONNECTED state both clear the
 * connection; only the disconnect also resets the product's token and subscriptions.
 */
package ble.product;

import functional.ValueCallback;

import com.polidea.rxandroidble.RxBleConnection;

import com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState;

public final class ConnectionCallback implements ValueCallback {
    public final int kind;
    public final ProductConnection connection;

    public ConnectionCallback(ProductConnection productConnection, int kind) {
        this.kind = kind;
        this.connection = productConnection;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        ProductConnection productConnection = this.connection;
        switch(kind) {
            case 0: {
                RxBleConnection session = (RxBleConnection)value;
                productConnection.logInfo("Connection success");
                // Holding connectionLock keeps this write and the one-time subscription in step
                // with clearConnection, which nulls the same fields under the same lock.
                synchronized (productConnection.connectionLock) {
                    productConnection.productSession = session;
                    // The null check stops a second success from adding a duplicate state watcher.
                    if(productConnection.pendingSubscription == null) {
                        // Watches the connection state changes (the current state is skipped) so a
                        // disconnect resets the product
                        productConnection.pendingSubscription = productConnection.device.connectionHolder.distinctUntilChanged().skip(1).subscribe(new ConnectionCallback(productConnection, 2));
                    }

                    return;
                }
            }
            case 1: {
                productConnection.logError("Connection error", ((Throwable)value));
                productConnection.clearConnection();
                return;
            }
            default: {
                // Every state other than DISCONNECTED is ignored.
                if(((RxBleConnectionState)value) == RxBleConnectionState.DISCONNECTED) {
                    productConnection.logInfo("Disconnected");
                    productConnection.clearConnection();
                    productConnection.resetProduct();
                }
                return;
            }
        }
    }
}
