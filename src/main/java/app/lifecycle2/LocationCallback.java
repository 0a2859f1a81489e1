package app.lifecycle2;

/** Callback that is handed a location listener. */
public interface LocationCallback {
    /**
     * Receives the listener object itself, not a location value.
     */
    void onLocationResult(com.google.android.gms.location.b_2 result);
}
