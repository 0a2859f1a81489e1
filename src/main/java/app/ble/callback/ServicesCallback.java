package app.ble.callback;

/**
 * Callback for discovered services.
 */
public interface ServicesCallback {

    /**
     * Called when the discovered services can no longer be used.
     */
    void onServicesInvalidated();
}
