/*
 * Executor whose mode picks how a task runs. Mode 2 posts the task to the handler from
 * Item.getHandler(), and every other mode runs it at once on the calling thread. The static
 * mainThread instance has mode 4, so it runs tasks inline. cached is a volatile slot for a shared
 * instance.
 */
package app.exec;

import java.util.concurrent.Executor;

import app.main.Item;

public final class ThreadExecutor implements Executor {
    public static final ThreadExecutor mainThread = new ThreadExecutor(4);

    public static volatile ThreadExecutor cached;

    public final int mode;

    public ThreadExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0: {
                runnable.run();
                break;
            }

            case 1: {
                runnable.run();
                break;
            }

            case 2: {
                // This is the only mode that leaves the calling thread, and the task runs later,
                // once the handler takes it.
                Item.getHandler().post(runnable);
                break;
            }

            case 3: {
                runnable.run();
                break;
            }

            default: {
                runnable.run();
                break;
            }
        }
    }
}
