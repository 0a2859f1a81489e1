/*
 * Scheduled future that runs a Callable once and exposes its outcome through a ForwardingFuture
 * built in the constructor. The constructor hands this object, a Handler and the callable to
 * z3_2.S inside a TaggedHolder. run() completes whatever Completer is held in result at that
 * moment. Tasks order by remaining delay, and queries and cancellation go to the wrapped future.
 */
package app.exec;

import android.os.Handler;

import com.google.android.gms.internal.measurement.z3_2;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.concurrent.futures.ForwardingFuture;
import app.holder2.TaggedHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedCallableFuture implements RunnableScheduledFuture {
    // time at which the task becomes due, in epoch milliseconds
    public final long delayMillis;
    public final ForwardingFuture future;
    public final Callable callable;
    /**
     * Holds at most one Completer. run() takes it with getAndSet(null), so each stored completer
     * is completed once, and a later run() with nothing stored does nothing.
     */
    public final AtomicReference result = new AtomicReference<Completer>(null);

    public DelayedCallableFuture(Handler handler, long millis, Callable _callable) {
        delayMillis = millis;
        callable = _callable;
        // delayMillis and callable are assigned before this line, so both are already set when the
        // holder is built around this object.
        future = ForwardingFuture.wrap(z3_2.S(new TaggedHolder(this, handler, _callable, 1)));
    }

    @Override
    public final int compareTo(Object other) {
        Delayed that = (Delayed) other;
        TimeUnit millis = TimeUnit.MILLISECONDS;
        // Orders tasks by remaining time: a task due in 100 ms sorts before one due in 500 ms. An
        // overdue task has a negative delay and sorts first.
        return Long.compare(this.getDelay(millis), that.getDelay(millis));
    }

    @Override
    public final void run() {
        Completer completer = (Completer) result.getAndSet(null);
        if (completer != null) {
            try {
                // A callable that throws any Exception fails the completer instead of escaping
                // run(). Errors still propagate.
                completer.set(callable.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        }
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        // Remaining time is the due time minus now. For example, due at 10500 with now at 10000
        // gives 500 ms, which becomes 0 when converted to seconds because convert truncates.
        return timeUnit.convert(delayMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final Object get() throws ExecutionException, InterruptedException {
        // get, timed get and isDone go to the delegate, while cancel and isCancelled go through
        // the ForwardingFuture itself.
        return future.delegate.get();
    }

    @Override
    public final Object get(long l, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        return future.delegate.get(l, timeUnit);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return future.delegate.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }
}
