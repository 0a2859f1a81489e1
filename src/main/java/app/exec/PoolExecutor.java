/*
 * Executor with two backends chosen by the constructor. The no-argument form uses a fixed pool of
 * two threads, and the Looper form posts to a g0_2 built on that looper. execute dispatches on
 * mode, so each delegate is cast to the type its constructor stored.
 */
package app.exec;

import android.os.Looper;

import com.google.android.gms.internal.measurement.g0_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PoolExecutor implements Executor {
    public static volatile PoolExecutor diskIoExecutor;

    public final int mode;
    public final Object delegate;

    public PoolExecutor() {
        mode = 0;
        // The thread factory here comes from app.util2, not the NamedThreadFactory in this
        // package.
        delegate = Executors.newFixedThreadPool(2, new app.util2.NamedThreadFactory(1));
    }

    public PoolExecutor(Looper looper) {
        mode = 1;
        delegate = new g0_2(looper, 3);
    }

    @Override
    public final void execute(Runnable runnable) {
        switch(mode) {
            case 0: {
                ((ExecutorService) delegate).execute(runnable);
                return;
            }
            default: {
                ((g0_2) delegate).post(runnable);
            }
        }
    }
}
