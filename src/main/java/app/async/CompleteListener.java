package app.async;

/** Gets a task once it has completed, whichever way. */
public interface CompleteListener {
    void onComplete(Task task);
}
