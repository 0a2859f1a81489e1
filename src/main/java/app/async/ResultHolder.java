package app.async;

/**
 * The writing side of a {@link Task}: whoever holds it completes the task once, with a result or
 * an exception. {@link #task} (also reachable as {@link #value}) is the task handed to readers.
 */
public class ResultHolder {
    public final Task task = new Task();
    /** The same task as {@link #task}. */
    public final Task value = task;
    /** The dispatcher (a TaggedDispatcher) this holder was made for, or null. */
    public final Object dispatcher;

    public ResultHolder() {
        this.dispatcher = null;
    }

    public ResultHolder(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }

    public final void setException(Exception e) {
        task.setException(e);
    }

    public final boolean trySetException(Exception e) {
        return task.trySetException(e);
    }
}
