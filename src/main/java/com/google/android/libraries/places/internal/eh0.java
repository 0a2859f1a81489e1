package com.google.android.libraries.places.internal;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

/**
 * The program's shared base of two holders, told apart by kind.
 *
 * <p>Kind 3 is a blocking call: a task starts an asynchronous operation whose callback hands in a
 * result ({@link #deliverResult}) or a failure ({@link #deliverError}); {@link #d()} then waits for
 * it on the calling worker thread, leaves the result in b and throws the failure. c holds the tag
 * the task logs under.
 *
 * <p>Any other kind holds a lifecycle delegate that is created later: a is the delegate once it
 * exists, b the saved state waiting for it and c the queue of actions to run once it is there.
 */
public class eh0 {
    public final int kind;

    /** Kind 3: the latch released by the outcome. Otherwise: the created delegate. */
    public Object a;

    /** Kind 3: the delivered result. Otherwise: the saved state kept until the delegate exists. */
    public Object b;

    /** Kind 3: the log tag. Otherwise: the queued actions (a LinkedList). */
    public Object c;

    /** Kind 3: the delivered failure, if any. */
    private volatile Throwable error;

    public eh0(int kind) {
        this.kind = kind;
        if (kind == 3) {
            this.a = new CountDownLatch(1);
            this.c = getClass().getSimpleName();
        } else {
            this.c = new LinkedList<Object>();
        }
    }

    /** Kind 3: hands in the operation's result and releases the waiting task. */
    public void deliverResult(Object result) {
        this.b = result;
        ((CountDownLatch) this.a).countDown();
    }

    /** Kind 3: hands in the operation's failure and releases the waiting task. */
    public void deliverError(Throwable failure) {
        this.error = failure == null ? new IllegalStateException("Operation failed.") : failure;
        ((CountDownLatch) this.a).countDown();
    }

    /**
     * Kind 3: waits until the outcome is handed in. Returns normally after a result (read it from
     * b) and throws the delivered failure otherwise.
     */
    public void d() throws Throwable {
        ((CountDownLatch) this.a).await();
        Throwable failure = this.error;
        if (failure != null) {
            throw failure;
        }
    }
}
