package app.util;

import android.os.SystemClock;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A report scheduled on the report executor (ScanController.requestReport sets startedAt and
 * future). reschedule() pushes a report that has not run yet back to run 2000 ms from now.
 */
public final class DelayedReport {
    public final ScheduledThreadPoolExecutor executor;
    public final Runnable task;
    public long startedAt;
    public ScheduledFuture future;

    public DelayedReport(ScheduledThreadPoolExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    public synchronized void reschedule() {
        // A report that already started is left to finish.
        if (this.future != null && !this.future.cancel(false)) {
            return;
        }
        this.startedAt = SystemClock.uptimeMillis();
        this.future = this.executor.schedule(this.task, 2000L, TimeUnit.MILLISECONDS);
    }
}
