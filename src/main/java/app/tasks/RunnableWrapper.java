package app.tasks;

import android.os.Process;

/**
 * Wraps a task handed to an executor or a thread. Kind 5 is the body of a background thread and
 * lowers the thread's priority before running the task; the other kinds (2: task passed on to a
 * wrapped executor, 3: task queued by a serial executor) run it as it is. Each submission gets its
 * own wrapper, so a queue can remove exactly that entry.
 */
public final class RunnableWrapper implements Runnable {
    public final Runnable task;
    public final int kind;

    public RunnableWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        task.run();
    }

    @Override
    public String toString() {
        return task.toString();
    }
}
