/*
 * ListenableFuture that forwards listener, cancel, status and get calls to a fixed delegate, and
 * carries a listener Completer that subclasses use to report failures. ChainingFuture overrides
 * cancel and both get methods, and fails the future through listener.
 */
package app.concurrent.futures;

import com.google.android.gms.internal.measurement.z3_2;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.ListenableFuture;

import app.device2.DeviceAdapter;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ForwardingFuture implements ListenableFuture {
    public final ListenableFuture delegate;
    public Completer listener;

    public ForwardingFuture(ListenableFuture futureValue) {
        // Throws NullPointerException for a null delegate.
        futureValue.getClass();
        this.delegate = futureValue;
    }

    /**
     * Returns the argument itself when it is already a ForwardingFuture, so wrapping never nests.
     */
    public static ForwardingFuture wrap(ListenableFuture futureValue) {
        if (futureValue instanceof ForwardingFuture) {
            return (ForwardingFuture) futureValue;
        }
        return new ForwardingFuture(futureValue);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    /**
     * Builds its own delegate from z3_2.S with a DeviceAdapter given this instance;
     * ChainingFuture's constructor reaches here through its implicit super call.
     */
    public ForwardingFuture() {
        this.delegate = z3_2.S(new DeviceAdapter(this, 5));
    }
}
