package app.callbacks;

/**
 * Marker type that adds no members beyond Callback.
 */
public interface ObservableCallback extends Callback {}
