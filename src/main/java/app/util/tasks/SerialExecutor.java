/*
 * Executor with two paths. execute hands a runnable straight to the delegate service. enqueue
 * chains the runnable onto the current tail task through tail.h, using a TaskDispatcher, and the
 * task that call returns becomes the new tail. The chain starts from d_2.o(null), and lock guards
 * every read and replacement of tail.
 */
package app.util.tasks;

import app.async.Task;
import app.dispatch.TaskDispatcher;
import com.bumptech.glide.d_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final Object lock = new Object();
    public Task tail = d_2.o(null);
    public final ExecutorService delegate;

    public SerialExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    /** Chains the runnable after the previously enqueued task. */
    public final Task enqueue(Runnable mtpRunnable) {
        Task chainTail;
        // Reading and replacing tail must be one step under the lock; otherwise two callers could
        // chain onto the same tail and one link would be lost.
        synchronized (lock) {
            chainTail = tail = tail.h(
                    delegate,
                    new TaskDispatcher(mtpRunnable, 13)
            );
        }
        return chainTail;
    }

    @Override
    public final void execute(Runnable runnable) {
        delegate.execute(runnable);
    }
}
