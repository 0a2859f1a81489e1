package app.async;

/** Gets the result of a task that succeeded. */
public interface SuccessListener {
    void onSuccess(Object result);
}
