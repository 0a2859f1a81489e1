/*
 * Executor that sends tasks through one queue and one shared runner submitted to a delegate
 * executor. A lock on the queue guards state and runCount. In states 1 and 2, execute wraps the
 * task, queues it, sets state 2 and submits the runner. Afterwards it moves to state 3 only if
 * runCount and state are unchanged. If submission fails, the task is taken back out of the queue
 * when it can be.
 */
package app.exec;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import task.runner.TaskRunnable;
import app.tasks.RunnableWrapper;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    public final TaskRunnable runner = new TaskRunnable(this, 7);
    public int state = 1;
    public long runCount = 0;

    public SerialExecutor(Executor executor) {
        // getClass() throws NullPointerException for a null executor.
        executor.getClass();
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        RunnableWrapper task;
        long submittedCount;
        runnable.getClass();
        synchronized (this.queue) {
            int i = this.state;
            // states 3 and 4: a drain is already pending or running, so queuing is enough
            if (i == 4 || i == 3) {
                // This path queues the raw runnable, whereas the path below queues a
                // RunnableWrapper with tag 3.
                this.queue.add(runnable);
                return;
            }
            submittedCount = this.runCount;
            task = new RunnableWrapper(runnable, 3);
            this.queue.add(task);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.runner);
        } catch (RuntimeException | Error e) {
            synchronized (this.queue) {
                int i = this.state;
                boolean z = true;
                // z is true only when the state is 1 or 2 and the wrapper was still queued and got
                // removed.
                if (!(i == 1 || i == 2)) {
                    z = false;
                } else if(!this.queue.removeLastOccurrence(task)) {
                    z = false;
                }
                // Non-rejection failures are always rethrown, and so is a rejection whose task was
                // taken back. A rejection whose task had already left the queue returns without
                // throwing.
                if (!(e instanceof RejectedExecutionException) || z) {
                    throw e;
                }
                return;
            }
        }
        if (this.state == 2) {
            synchronized (this.queue) {
                // runCount is compared with the value taken at submission, and the move to state 3
                // happens only when both it and state 2 are unchanged.
                if (this.runCount == submittedCount && this.state == 2) {
                    this.state = 3;
                }
            }
        }
    }
}
