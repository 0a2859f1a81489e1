package app.ble.connection;

/**
 * Told the outcome of a control command (sleep, unpair) sent to a tracker; a handler that is
 * cancelled before the answer arrives tells it true.
 */
public interface ControlCallback {
    void notifyObserver(boolean value);
}
