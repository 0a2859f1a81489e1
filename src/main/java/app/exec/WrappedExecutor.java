/*
 * Executor that sends each task to one of six kinds of target, chosen by mode. The targets are an
 * ExecutorService, a g0_2, the handler of a SerialWrappedExecutor, another Executor with each task
 * wrapped in RunnableWrapper with tag 2, a Handler, or the WorkScheduler of a ServiceHolder's
 * container. The two-argument constructor takes any target, so the caller must match its type to
 * the mode, or execute throws ClassCastException.
 */
package app.exec;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.g0_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.handler.SerialWrappedExecutor;
import app.service.ServiceContainer;
import app.service.ServiceHolder;
import app.service.WorkScheduler;
import app.tasks.RunnableWrapper;

public final class WrappedExecutor implements Executor {
    public static volatile WrappedExecutor mainThread;

    public final int mode;
    public final Object target;

    public WrappedExecutor(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public WrappedExecutor(int mode) {
        this.mode = mode;
        switch (mode) {
            // Mode 1 gets a g0_2 built on the main looper.
            case 1: {
                g0_2 handler = new g0_2(Looper.getMainLooper());
                Looper.getMainLooper();
                target = handler;
                break;
            }
            // Use this constructor only with mode 0 or 1. Every other mode also gets a
            // single-thread ExecutorService here, but execute casts the target to a different type
            // for those modes.
            default: {
                ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
                this.target = executor;
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch(mode) {
            case 0: {
                ((ExecutorService) target).execute(runnable);
                return;
            }
            case 1: {
                ((g0_2) target).post(runnable);
                return;
            }
            case 2: {
                ((SerialWrappedExecutor) target).handler.post(runnable);
                return;
            }
            case 3: {
                ((Executor) target).execute(new RunnableWrapper(runnable, 2));
                return;
            }
            case 4: {
                ((Handler) target).post(runnable);
                return;
            }
            default: {
                // The default mode reaches the scheduler through the holder's container, and
                // checkInitialized runs on it before the task is enqueued.
                WorkScheduler scheduler = ((ServiceContainer) ((ServiceHolder) target).container).scheduler;
                ServiceContainer.checkInitialized(scheduler);
                scheduler.enqueue(runnable);
                return;
            }
        }
    }
}
