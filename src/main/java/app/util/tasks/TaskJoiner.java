package app.util.tasks;

import app.adapter.TaggedDispatcher;
import app.async.ResultHolder;
import app.async.Task;
import app.callback.FirstResultCallback;
import app.coroutines.DispatchAdapter;
import app.threading.MainThreadExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands both given tasks one shared callback and returns the task of the shared result holder.
 */
public abstract class TaskJoiner {
    /**
     * Single shared executor passed to both tasks in combine.
     */
    public static final MainThreadExecutor directExecutor = new MainThreadExecutor(1);

    /** Combines two tasks into one task. */
    public static Task combine(Task task1, Task task2) {
        DispatchAdapter dispatchAdapter = new DispatchAdapter();
        ResultHolder resultHolder = new ResultHolder((TaggedDispatcher) dispatchAdapter.target);

        // One flag, starting false, that both tasks reach through the single shared callback.
        AtomicBoolean dispatchedResult = new AtomicBoolean(false);

        FirstResultCallback callback = new FirstResultCallback(resultHolder, dispatchedResult, dispatchAdapter, 3);
        // Both tasks register the same callback object, so they share one holder and one flag.
        task1.h(directExecutor, callback);
        task2.h(directExecutor, callback);

        // The caller gets the holder's task, never task1 or task2 itself.
        return resultHolder.value;
    }
}
