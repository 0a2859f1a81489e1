/*
 * Drops the first value from upstream and passes every later value, completion and error straight
 * to downstream.
 */
package app.operators;

import rx.Producer;
import rx.Subscriber;

public final class SkipFirstSubscriber extends Subscriber {
    public final Subscriber downstream;
    public int count;

    public SkipFirstSubscriber(LiftOperator parent, Subscriber child, Subscriber downstream) {
        super(child,true);
        this.downstream=downstream;
    }

    @Override
    public final void onCompleted() {
        downstream.onCompleted();
    }

    @Override
    public final void setProducer(Producer producer) {
        downstream.setProducer(producer);
        // Requests one item beyond downstream's own demand to cover the dropped one: a request of
        // 3 becomes 4 items, 3 of which reach downstream.
        producer.request(1);
    }

    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);

    }

    @Override
    public final void onNext(Object t) {
        int  myCount=count;
        // count stops at 1, so it cannot overflow however many items pass.
        if(myCount>=1) {
          downstream.onNext(t);

        } else {
            this.count=myCount+1;
        }
    }
}
