package app.concurrent.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Helpers for ListenableFuture: blocking reads, passing one future's outcome to a completer, and
 * wrapping.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    /**
     * Blocks until the future is done, ignoring interrupts; the interrupt flag is restored
     * afterwards. A failure is thrown as ExecutionException, a cancellation as
     * CancellationException.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Completes completer with the outcome of future once it is done, on executor. With
     * propagateCancellation set, cancelling the completer's future cancels future too.
     */
    public static void propagate(boolean propagateCancellation, final ListenableFuture future, final Completer completer, Executor executor) {
        if (future == null) {
            throw new NullPointerException();
        }
        if (completer == null) {
            throw new NullPointerException();
        }
        if (executor == null) {
            throw new NullPointerException();
        }
        addListener(future, new ResultListener() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    completer.set(obj);
                } catch (Throwable th) {
                    completer.setException(th);
                }
            }

            @Override
            public void onFailure(Throwable th) {
                completer.setException(th);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(new Runnable() {
                @Override
                public void run() {
                    future.cancel(true);
                }
            }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
        }
    }

    /**
     * Runs listener on executor once future is done: onSuccess with its value, onFailure with its
     * failure (a cancellation arrives as CancellationException).
     */
    public static void addListener(final ListenableFuture future, final ResultListener listener, Executor executor) {
        future.addListener(new Runnable() {
            @Override
            public void run() {
                Object value;
                try {
                    value = getUninterruptibly(future);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    listener.onFailure(cause != null ? cause : e);
                    return;
                } catch (RuntimeException | Error e) {
                    listener.onFailure(e);
                    return;
                }
                listener.onSuccess(value);
            }
        }, executor);
    }

    /**
     * Returns a future that follows future but whose cancellation does not cancel future. A future
     * that is already done is returned as it is.
     */
    public static ListenableFuture wrap(ListenableFuture future) {
        if (future == null) {
            throw new NullPointerException();
        }
        if (future.isDone()) {
            return future;
        }
        return CallbackToFutureAdapter.getFuture(new TransformFunction(future, 1));
    }

    /** A future that is already done with value. */
    public static ListenableFuture immediate(Object value) {
        return Futures.immediateFuture(value);
    }
}
