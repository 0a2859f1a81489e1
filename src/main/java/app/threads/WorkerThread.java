package app.threads;

import android.os.Process;

/**
 * Background worker thread: runs its task at background priority.
 */
public final class WorkerThread extends Thread {
    public WorkerThread(Runnable runnable) {
        super(runnable, "worker");
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
