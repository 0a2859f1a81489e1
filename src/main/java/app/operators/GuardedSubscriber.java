/*
 * Subscriber with two modes chosen by its constructor. Kind 0 first gives listener each onNext,
 * onCompleted or onError and then passes the same signal to downstream, using done so nothing
 * follows a terminal signal. Kind 1 logs and reports only the first error to a ProductConnection
 * and ignores completion.
 */
package app.operators;

import java.util.Arrays;

import app.device2.DispatchingCallback;

import ble.product.ProductConnection;

import rx.Observer;
import rx.Subscriber;

import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.plugins.RxJavaHooks;

public final class GuardedSubscriber extends Subscriber {
    /**
     * A Subscriber in kind 0 and a DispatchingCallback in kind 1; listener is an Observer in kind
     * 0 and the ProductConnection in kind 1.
     */
    public final Object downstream;

    public final Object listener;

    public boolean done;

    public final int kind;

    public GuardedSubscriber(Subscriber subscriber, Observer listener) {
        // Shares subscriber's subscription list, so unsubscribing either side unsubscribes both.
        super(subscriber,true);
        kind=0;
        this.downstream=subscriber;
        this.listener=listener;
    }

    public GuardedSubscriber(ProductConnection productConnection,  DispatchingCallback callback) {
        super();
        kind=1;
        this.listener=productConnection;
        this.downstream=callback;
        this.done=false;

    }

    private final void release() {
    }

    @Override
    public final void onCompleted() {

        switch (kind) {
            case 0:
                if(!done) {
                    try {
                        ((Observer)listener).onCompleted();
                    } catch(Throwable ex) {

                        // throwOrReport rethrows fatal errors and otherwise sends ex into
                        // this.onError; done is still false, so that path notifies listener and
                        // fails downstream.
                        Exceptions.throwOrReport(ex,(Observer)this);
                        return;
                    }

                    // Reached only when listener completed without throwing; a listener failure
                    // has already gone through onError.
                    done=true;
                    ((Subscriber)downstream).onCompleted();

                }
                return;
            default:
                return;
        }
    }


    @Override
    public final void onError(Throwable e) {

        switch (kind) {
            case 0:
                Subscriber subscriber = (Subscriber)downstream;
                Throwable err;
                if(!done) {
                    // done is set before the listener runs, so a second onError goes to
                    // RxJavaHooks.onError instead.
                    done=true;

                    try {
                        ((Observer) listener).onError(e);
                    } catch (Throwable e2) {
                        Exceptions.throwIfFatal(e2);
                        // Downstream receives both failures together as a CompositeException of e
                        // and e2, in that order.
                        err = new CompositeException(Arrays.asList(new Throwable[]{e, e2}));
                        subscriber.onError(err);
                        return;

                    }
                    subscriber.onError(e);

                } else {
                    RxJavaHooks.onError(e);
                    return;

                }
                return;
            default:
                ProductConnection pconnection=(ProductConnection)listener;
                if(!done) {
                    // Only the first error is logged and reported to the connection; later ones
                    // are dropped.
                    done=true;
                    pconnection.logInfo("Connection failed, calling listener");

                    pconnection.reportError(e, (DispatchingCallback)downstream);

                }
                return;
        }

    }

    @Override
    public final void onNext(Object t) {
        switch (kind) {
            case 0:
                Subscriber subscriber = (Subscriber)downstream;
                if(!done) {
                    try {
                        ((Observer)listener).onNext(t);
                    } catch(Throwable ex) {

                        // The error carries t as its cause value and goes to this.onError, and t
                        // itself is not forwarded downstream.
                        Exceptions.throwOrReport(ex,(Observer)this,t);
                        return;
                    }
                    subscriber.onNext(t);

                }
                return;
            // Kind 1's branch is in GuardedSubscriberUnbuiltKinds.java.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

}
