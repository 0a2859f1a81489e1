package app.handler;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that posts every task to one handler, so tasks run one after another on its looper.
 */
public final class SerialWrappedExecutor implements Executor {
    public final Handler handler;

    public SerialWrappedExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        if (!handler.post(runnable)) {
            throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
        }
    }
}
