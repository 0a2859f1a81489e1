package app.concurrent.futures;

import completers.FutureCompleter;

import concurrent.FutureValue;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class TimeoutCallable implements Callable {
    public final FutureCompleter completer;
    public final FutureValue future;
    public final long timeoutMillis;

    public TimeoutCallable(FutureCompleter completer, FutureValue futureValue, long j) {
        this.completer = completer;
        this.future = futureValue;
        this.timeoutMillis = j;
    }

    @Override
    public final Object call() {
        TimeoutException timeoutException = new TimeoutException("Future[" + this.future + "] is not done within " + this.timeoutMillis + " ms.");
        FutureCompleter completer = this.completer;
        boolean changed = completer.setException(timeoutException);
        return changed;
    }
}
