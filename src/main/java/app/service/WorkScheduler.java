package app.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs enqueued work one task at a time on its own background thread. It takes work only once
 * initialize() has run.
 */
public final class WorkScheduler {
    private volatile ExecutorService worker;

    public boolean isInitialized() {
        return worker != null;
    }

    public synchronized void initialize() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "work-scheduler"));
        }
    }

    public void enqueue(Runnable runnable) {
        ExecutorService w = worker;
        if (w == null) {
            throw new IllegalStateException("WorkScheduler not initialized");
        }
        w.execute(runnable);
    }
}
