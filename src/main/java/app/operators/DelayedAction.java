/*
 * Scheduled action with two modes. Kind 0 emits a counter that starts at 0 and rises by one each
 * time it runs to a subscriber; kind 1 waits until the wall-clock time in nextValue and then runs
 * the wrapped action, unless the worker has been unsubscribed.
 */
package app.operators;

import rx.functions.Action0;

import app.ui.screens.ScreenHelpers;

import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;

import rx.Scheduler.Worker;

import rx.subscriptions.CompositeSubscription;

public final class DelayedAction implements Action0 {
    public final Worker worker;
    // the subscriber to emit to (kind 0) or the action to run later (kind 1)
    public final Object target;
    /**
     * In kind 0 the next counter value; in kind 1 the due time in milliseconds since the epoch.
     */
    public long nextValue;

    public final int kind;



    public DelayedAction(Action0 action, Worker worker, long start) {
        kind=1;
        target = action;
        this.worker = worker;
        this.nextValue = start;
    }

    public DelayedAction(Subscriber innerChild, Worker innerWorker) {
        kind=0;
        this.target = innerChild;
        worker = innerWorker;
    }

    @Override
    public final void call() {
        switch(kind) {
    case 0:
        Observer sub=(Subscriber)target;
        try {
            // The post-increment happens before onNext runs, so the counter advances even when
            // onNext throws.
            sub.onNext(Long.valueOf(nextValue++));
        } catch (Throwable th) {
            try {
                // The worker is unsubscribed before the error is reported, and finally ensures the
                // report even if unsubscribing throws.
                worker.unsubscribe();
            } finally {
                ScreenHelpers.reportError(th, sub);
            }
        }
        return;
    default:
        Worker seq = this.worker;
        if (!seq.isUnsubscribed()) {
            long target = nextValue;
            long now = System.currentTimeMillis();
            // Example: due at now plus 250 sleeps 250 ms; a due time already passed runs at once.
            if (target>now) {
                try {
                    Thread.sleep(target-now);
                } catch(InterruptedException ex) {
                    // Restores the interrupt flag before wrapping, so code up the stack can still
                    // see the interruption.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(ex);
                }
            }
            // Checked again because the worker may have been unsubscribed while this thread slept.
            if(!seq.isUnsubscribed()) {
                ((Action0)this.target).call();
            }
        }
        return;
        }
    }

}
