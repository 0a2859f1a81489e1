/*
 * Chains two asynchronous steps: run waits for inputFuture, feeds its value to inputFn, and tracks
 * the future that comes back, while the inherited delegate is the future callers observe. A
 * failure at any stage goes to the listener completer, and a cancelled input cancels this future.
 * cancel, run and the get methods share state: the one-slot queue hands cancel's interrupt flag to
 * run, the latch opens when run ends, and inputFn and inputFuture are cleared at that point. The
 * get methods block on the latch until run has executed.
 */
package app.concurrent.futures;

import com.google.android.libraries.places.internal.z10_2;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.ListenableFuture;

import app.util2.AppUtils;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainingFuture extends ForwardingFuture implements Runnable {
    /**
     * Both this and inputFuture are nulled in run's finally block; cancel and get check for null
     * and skip them after that.
     */
    public AsyncFunction inputFn;
    public ListenableFuture inputFuture;
    /**
     * Capacity 1; cancel puts its mayInterruptIfRunning flag here so run can apply it to an output
     * future created while cancellation was under way.
     */
    public final LinkedBlockingQueue queue;
    /**
     * Counted down once in run's finally block; the get methods wait on it before reading result.
     */
    public final CountDownLatch latch;
    /**
     * Output future from inputFn; volatile because run writes it while cancel or get may read it
     * on other threads. It is reset to null after run cancels it.
     */
    public volatile ListenableFuture result;

    public ChainingFuture(AsyncFunction asyncFn, ListenableFuture inputFuture) {
        this.queue = new LinkedBlockingQueue(1);
        this.latch = new CountDownLatch(1);
        this.inputFn = asyncFn;
        // Throws NullPointerException at once for a null input future.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
    }

    /**
     * Takes one element and retries if interrupted while waiting; the interrupt is remembered and
     * the thread's interrupt flag is set again before returning or rethrowing, so callers still
     * see it.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue linkedBlockingQueue) {
        int i = 0;
        while (true) {
            try {
                Object take = linkedBlockingQueue.take();
                if (i != 0) {
                    Thread.currentThread().interrupt();
                }
                return take;
            } catch (InterruptedException e) {
                i = 1;
            } catch (Throwable th) {
                if (i != 0) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    @Override
    public final boolean cancel(boolean z) {
        // Only a call that actually cancels the delegate continues, so the flag is queued at most
        // once and the put always finds the single slot empty.
        if (!super.cancel(z)) {
            return false;
        }
        LinkedBlockingQueue linkedBlockingQueue = this.queue;
        Boolean valueOf = Boolean.valueOf(z);
        boolean interrupted = false;
        while (true) {
            try {
                linkedBlockingQueue.put(valueOf);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        // Passes cancellation on to whichever of the input and output futures are still
        // referenced.
        ListenableFuture futureValue = this.inputFuture;
        if (futureValue != null) {
            futureValue.cancel(z);
        }
        ListenableFuture futureValue2 = this.result;
        if (futureValue2 != null) {
            futureValue2.cancel(z);
        }
        return true;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        // When the delegate is already done, its outcome is returned without waiting on either
        // stage.
        if (!this.delegate.isDone()) {
            ListenableFuture futureValue = this.inputFuture;
            if (futureValue != null) {
                // Waits for the input first; if the input failed, its ExecutionException is thrown
                // here.
                futureValue.get();
            }
            // Waits until run has finished, so result is either set or known to be absent.
            this.latch.await();
            ListenableFuture futureValue2 = this.result;
            if (futureValue2 != null) {
                futureValue2.get();
            }
        }
        return this.delegate.get();
    }

    /**
     * Drives the chain once: obtain the input, apply inputFn, then either cancel the new output or
     * attach a completion listener on the background executor.
     */
    @Override
    public final void run() {
        try {
            Object input;
            try {
                input = FutureUtils.getUninterruptibly(this.inputFuture);
            } catch (CancellationException e) {
                // A cancelled input cancels this future without interrupting.
                cancel(false);
                return;
            } catch (ExecutionException e) {
                // The listener receives the input's own failure cause, not the ExecutionException
                // wrapper.
                Throwable cause = e.getCause();
                Completer completer = this.listener;
                if (completer != null) {
                    completer.setException(cause);
                }
                return;
            }
            ListenableFuture apply = this.inputFn.apply(input);
            this.result = apply;
            if (this.delegate.isCancelled()) {
                // Cancelled while the output future was being created: pass the cancellation on.
                Object takeUninterruptibly = takeUninterruptibly(this.queue);
                // take blocks until cancel has queued its flag, because cancel marks the delegate
                // cancelled before it puts, so run can see isCancelled first.
                apply.cancel(((Boolean) takeUninterruptibly).booleanValue());
                this.result = null;
            } else {
                // z10_2 receives this and the output future, and runs on the background executor
                // once the output completes.
                apply.addListener(new z10_2(23, this, apply), AppUtils.getBackgroundExecutor());
            }
        } catch (UndeclaredThrowableException e2) {
            // Unwraps the cause, so the listener sees the underlying throwable.
            Throwable cause2 = e2.getCause();
            Completer completer2 = this.listener;
            if (completer2 != null) {
                completer2.setException(cause2);
            }
        } catch (Exception e3) {
            Completer completer3 = this.listener;
            if (completer3 != null) {
                completer3.setException(e3);
            }
        } catch (Error e4) {
            Completer completer4 = this.listener;
            if (completer4 != null) {
                completer4.setException(e4);
            }
        } finally {
            // Runs on every path, including the early returns, so waiting get calls are always
            // released.
            this.inputFn = null;
            this.inputFuture = null;
            this.latch.countDown();
        }
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.delegate.isDone()) {
            // Everything is converted to nanoseconds so System.nanoTime differences can be
            // subtracted directly; for example 1 SECONDS becomes 1,000,000,000, and after a 300 ms
            // input wait 700,000,000 remain.
            TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
            if (timeUnit != timeUnit2) {
                j = timeUnit2.convert(j, timeUnit);
                timeUnit = timeUnit2;
            }
            ListenableFuture futureValue = this.inputFuture;
            if (futureValue != null) {
                long nanoTime = System.nanoTime();
                futureValue.get(j, timeUnit);
                // Math.max keeps the budget from growing if the measured elapsed time comes out
                // negative.
                j -= Math.max(0L, System.nanoTime() - nanoTime);
            }
            long nanoTime2 = System.nanoTime();
            // The remaining budget bounds the wait for run; if it expires, TimeoutException is
            // thrown.
            if (!this.latch.await(j, timeUnit)) {
                throw new TimeoutException();
            }
            j -= Math.max(0L, System.nanoTime() - nanoTime2);
            ListenableFuture futureValue2 = this.result;
            if (futureValue2 != null) {
                futureValue2.get(j, timeUnit);
            }
        }
        return this.delegate.get(j, timeUnit);
    }
}
