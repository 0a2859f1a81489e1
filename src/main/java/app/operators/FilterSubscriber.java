/*
 * Per-item operator with two modes chosen by kind. Kind 0 passes a value to child only when
 * predicate returns true and asks upstream for one more item after each rejection; kind 1 passes
 * child the predicate's result instead of the value. In both modes a throwing predicate
 * unsubscribes and turns into one onError, and done, set by the first error, stops later errors
 * and completion from reaching child.
 */
package app.operators;

import rx.functions.Func1;

import app.ui.screens.ScreenHelpers;

import rx.plugins.RxJavaHooks;

import rx.Producer;
import rx.Subscriber;

import rx.exceptions.OnErrorThrowable;

public final class FilterSubscriber extends Subscriber {
    public final Subscriber child;

    /**
     * Set only by onError; once true, further errors go to RxJavaHooks.onError and onCompleted is
     * not forwarded.
     */
    public boolean done;
    public final Func1 predicate;



    public final int kind;

    public FilterSubscriber(Subscriber child, Func1 predicate, int kind) {
        super();
        this.kind=kind;

        this.child=child;
        this.predicate=predicate;

        switch(kind) {
            case 1:
                break;
        default:
                // Records a request of zero before any producer arrives, so super.setProducer asks
                // the producer for nothing instead of an unbounded amount.
                this.request(0L);

        }
    }

    @Override
    public final void onCompleted() {
        boolean myDone=done;
        switch(kind) {
            case 0:
                Subscriber downstream = child;


                if(!done) {
                    downstream.onCompleted();
                }
                break;
            default:
                if(!myDone) {
                    child.onCompleted();
                }
                break;

        }
    }

    @Override
    public final void setProducer(Producer producer) {




        switch(kind) {
            case 0:
                super.setProducer(producer);

            default:
                Subscriber downstream = child;



                downstream.setProducer(producer);
                break;


        }
    }

    @Override
    public final void onError(Throwable e) {
        boolean myDone=this.done;
        switch(kind) {

            case 0:
                Subscriber downstream = child;
                // After one error, later errors go to RxJavaHooks.onError instead of downstream.
                if(myDone) {
                    RxJavaHooks.onError(e);
                }
                else {
                    this.done=true;
                    downstream.onError(e);
                }
                break;
            default:
                if(myDone) {
                    RxJavaHooks.onError(e);
                }
                else {
                    this.done=true;
                    child.onError(e);
                }
        }
    }

    @Override
    public final void onNext(Object t) {

        boolean result;
        Object final_result;

        switch(kind) {
            case 0:
            try {
                // A result that is not a Boolean fails the cast inside the try and takes the same
                // error path as a throwing predicate.
                result=((Boolean) (predicate.call(t))).booleanValue();
            } catch(Throwable ex) {
                ScreenHelpers.rethrowIfFatal(ex);
                // Unsubscribing first stops upstream before child hears of the failure.
                unsubscribe();
                // Attaches t as the error's last cause, so child sees which value broke the
                // predicate.
                OnErrorThrowable.addValueAsLastCause(ex, t);
                onError(ex);
                return;
            }

            if(result) {
               child.onNext(t);

            }
            else {
                // The rejected item used one unit of demand; asking for one more keeps the number
                // of items child receives equal to what it requested.
                request(1L);

            }
            break;
            default:
        try {
            final_result = predicate.call(t);
        } catch(Throwable ex) {
            ScreenHelpers.rethrowIfFatal(ex);
            unsubscribe();
            OnErrorThrowable.addValueAsLastCause(ex, t);
            onError(ex);
            return;
        }
        // Kind 1 forwards the function's result, which may be of a different type than t.
        child.onNext(final_result);
        break;

        }
    }
}
