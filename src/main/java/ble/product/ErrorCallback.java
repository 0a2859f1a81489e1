/*
 * Receives a failure; ProductConnection.reportError delivers translated errors through it.
 */
package ble.product;

public interface ErrorCallback {
    void onError(Throwable error);
}
