package app.util2;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory of the program's executors, one naming scheme per kind. Kind 2 makes the disk I/O
 * threads of the background task executor, numbered from 0 in creation order
 * (arch_disk_io_0, arch_disk_io_1, ...).
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    private final AtomicInteger threadId = new AtomicInteger(0);

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        if (this.kind == 2) {
            thread.setName(String.format(Locale.ROOT, "arch_disk_io_%d", threadId.getAndIncrement()));
        }
        return thread;
    }
}
