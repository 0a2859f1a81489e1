package app.sync4;

/**
 * Holds the listener of a running custom sound transfer; callback receives the progress events
 * (the connection's event callback, a DispatchingCallback).
 */
public final class CallbackHolder {
    public Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
