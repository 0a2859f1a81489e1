/*
 * Thread factory whose mode, fixed at construction, picks one of four behaviours. It makes a named
 * thread at priority 10, a WorkerThread, a named thread that runs the task through RunnableWrapper
 * with tag 5, or refuses by throwing AssertionError.
 */
package app.exec;

import java.util.concurrent.ThreadFactory;

import app.tasks.RunnableWrapper;
import app.threads.WorkerThread;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;

    public NamedThreadFactory(int i) {
        this.mode = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                Thread thread = new Thread(runnable);
                // Priority 10 equals Thread.MAX_PRIORITY.
                thread.setPriority(10);
                thread.setName("CameraX-camerax_high_priority");
                return thread;
            }
            case 1:
                return new WorkerThread(runnable);
            case 2:
                // Mode 2 never creates a thread, so any pool using it fails as soon as it needs
                // one.
                throw new AssertionError("No threads allowed.");
            default:
                return new Thread(new RunnableWrapper(runnable, 5), "glide-active-resources");
        }
    }
}
