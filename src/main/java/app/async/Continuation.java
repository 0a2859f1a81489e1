package app.async;

/**
 * Step that runs when a {@link Task} finishes: it gets the finished task and returns the result of
 * the task that continues from it (a value, or a further Task). What it throws fails that task.
 */
public interface Continuation {
    Object then(Task task) throws Exception;
}
