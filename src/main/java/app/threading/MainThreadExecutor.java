/*
 * Mode 0 hands each command to the singleton AppHolder's four-thread pool. Any other mode runs the
 * command at once on the calling thread.
 */
package app.threading;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int mode;

    public MainThreadExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        if (mode != 0) {
            command.run();
        } else {
            AppHolder.getInstance().services.executor.execute(command);
        }
    }
}
