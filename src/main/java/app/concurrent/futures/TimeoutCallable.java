/*
 * Fails a Completer with a TimeoutException that names the watched future and the time limit in
 * milliseconds, and returns whether that attempt changed the completer.
 */
package app.concurrent.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class TimeoutCallable implements Callable {
    public final Completer completer;
    public final ListenableFuture future;
    public final long timeoutMillis;

    public TimeoutCallable(Completer completer, ListenableFuture futureValue, long j) {
        this.completer = completer;
        this.future = futureValue;
        this.timeoutMillis = j;
    }

    @Override
    public final Object call() {
        TimeoutException timeoutException = new TimeoutException("Future[" + this.future + "] is not done within " + this.timeoutMillis + " ms.");
        Completer completer = this.completer;
        // setException returns false when the completer is already completed, so a timeout that
        // fires after the future finished leaves the earlier outcome unchanged.
        boolean changed = completer.setException(timeoutException);
        return changed;
    }
}
