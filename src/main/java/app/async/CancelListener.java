package app.async;

/** Told that a task was cancelled. */
public interface CancelListener {
    void onCancel();
}
