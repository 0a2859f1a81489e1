package app.async;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayDeque;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A result that becomes available later: it completes once, with a result, an exception or by
 * being cancelled. Listeners added before completion run when it completes; listeners added after
 * run at once. Each listener runs on the executor it was added with.
 */
public class Task {
    /** Guards every field below; listeners are read and cleared under it too. */
    public final Object lock = new Object();
    public boolean complete;
    public volatile boolean canceled;
    public Object result;
    public Exception exception;
    private ArrayDeque<CompletionListener> listeners;
    private boolean flushing;

    /** Executor of the listeners added without one: the main thread. */
    public static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public Task() {
    }

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isCanceled() {
        return canceled;
    }

    /** True once completed with a result: neither failed nor cancelled. */
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    /**
     * The result of a successful task. Throws IllegalStateException while not complete,
     * CancellationException when cancelled, and RuntimeExecutionException wrapping the failure.
     */
    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    /** The exception the task failed with, or null when it has not failed (yet). */
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Completes the task with value; a task completes only once. */
    public final void setResult(Object value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public final boolean trySetResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        flush();
        return true;
    }

    /** Fails the task with e; a task completes only once. */
    public final void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public final boolean trySetException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        flush();
        return true;
    }

    /** Cancels the task unless it has already completed; true when this call cancelled it. */
    public final boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        flush();
        return true;
    }

    /** Runs listener with this task on executor once the task completes. */
    public final Task addListener(Executor executor, CompletionListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(new Dispatch(executor, listener));
        }
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        flush();
        return this;
    }

    public final Task addCompleteListener(Executor executor, CompleteListener listener) {
        return addListener(executor, listener::onComplete);
    }

    public final Task addCompleteListener(CompleteListener listener) {
        return addCompleteListener(MAIN_THREAD, listener);
    }

    /** Runs listener with the result when the task succeeds. */
    public final Task addSuccessListener(Executor executor, SuccessListener listener) {
        return addListener(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    public final Task addSuccessListener(SuccessListener listener) {
        return addSuccessListener(MAIN_THREAD, listener);
    }

    /** Runs listener with the exception when the task fails (not when it is cancelled). */
    public final Task addFailureListener(Executor executor, FailureListener listener) {
        return addListener(executor, task -> {
            Exception e = task.getException();
            if (!task.canceled && e != null) {
                listener.onFailure(e);
            }
        });
    }

    public final Task addFailureListener(FailureListener listener) {
        return addFailureListener(MAIN_THREAD, listener);
    }

    /** Runs listener when the task is cancelled. */
    public final Task addCancelListener(Executor executor, CancelListener listener) {
        return addListener(executor, task -> {
            if (task.canceled) {
                listener.onCancel();
            }
        });
    }

    /**
     * The task that continues from this one: once this completes, continuation.then(this) runs on
     * executor. Its value completes the returned task; a Task it returns is waited for, and
     * whatever it throws fails the returned task.
     */
    public final Task h(Executor executor, Continuation continuation) {
        final Task next = new Task();
        addListener(executor, task -> {
            Object value;
            try {
                value = continuation.then(task);
            } catch (RuntimeExecutionException e) {
                Throwable cause = e.getCause();
                next.trySetException(cause instanceof Exception ? (Exception) cause : e);
                return;
            } catch (CancellationException e) {
                next.cancel();
                return;
            } catch (Exception e) {
                next.trySetException(e);
                return;
            }
            if (value instanceof Task) {
                Task inner = (Task) value;
                inner.addListener(Runnable::run, done -> {
                    if (done.canceled) {
                        next.cancel();
                    } else if (done.getException() != null) {
                        next.trySetException(done.getException());
                    } else {
                        next.trySetResult(done.result);
                    }
                });
            } else {
                next.trySetResult(value);
            }
        });
        return next;
    }

    /** Hands every queued listener to its executor, once, in the order they were added. */
    private void flush() {
        synchronized (lock) {
            if (listeners == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            CompletionListener next;
            synchronized (lock) {
                next = listeners.poll();
                if (next == null) {
                    flushing = false;
                    return;
                }
            }
            next.onComplete(this);
        }
    }

    /** Queue entry: posts its listener to the executor it was added with. */
    private static final class Dispatch implements CompletionListener {
        private final Executor executor;
        private final CompletionListener listener;

        Dispatch(Executor executor, CompletionListener listener) {
            this.executor = executor;
            this.listener = listener;
        }

        @Override
        public void onComplete(Task task) {
            executor.execute(() -> listener.onComplete(task));
        }
    }
}
