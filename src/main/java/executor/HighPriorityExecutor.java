package executor;

import android.os.Process;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one at a time on a background thread of raised priority. One shared instance. */
public final class HighPriorityExecutor implements Executor {
    /** The shared instance, made on first use. */
    public static volatile HighPriorityExecutor instance;

    private final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
        Thread worker = new Thread(() -> {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
            runnable.run();
        });
        worker.setName("high_priority");
        return worker;
    });

    public HighPriorityExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        thread.execute(command);
    }
}
