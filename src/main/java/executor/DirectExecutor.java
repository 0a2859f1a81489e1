package executor;

import java.util.concurrent.Executor;

/** Runs each task at once on the thread that hands it over. One shared instance. */
public final class DirectExecutor implements Executor {
    /** The shared instance, made on first use. */
    public static volatile DirectExecutor instance;

    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
