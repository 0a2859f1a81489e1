package executor;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs blocking I/O tasks on a small pool of background threads. One shared instance. */
public final class IoExecutor implements Executor {
    /** The shared instance, made on first use. */
    public static volatile IoExecutor instance;

    public final int kind;
    private final ExecutorService pool;

    public IoExecutor(int kind) {
        this.kind = kind;
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable);
            thread.setName(String.format(Locale.US, "io_%d", count.getAndIncrement()));
            return thread;
        };
        this.pool = Executors.newFixedThreadPool(2, factory);
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
