package app.operators;

import rx.Observable;
import rx.Subscriber;
import rx.internal.producers.SingleDelayedProducer;

/**
 * An rx operator (lift): call gets the downstream subscriber and returns the subscriber that the
 * upstream feeds.
 */
public final class LiftOperator implements Observable.Operator {
    public final int kind;

    public LiftOperator(int kind) {
        this.kind=kind;
    }

    @Override
    public final Object call(Object value) {
        Object res;


        // Each kind wraps the given subscriber differently and returns the wrapper.
        switch (kind) {
    case 0:
        Subscriber s=(Subscriber)value;
        SubscriberWrapper child = new SubscriberWrapper(s);
        s.add(child);

        res=child;
        break;

    case 1:
                // value is passed as both child and downstream, so SkipFirstSubscriber drops the
                // first item.
                res=new SkipFirstSubscriber(this,(Subscriber)value,(Subscriber)value);
                break;
    default:
        Subscriber down=(Subscriber)value;
        SingleDelayedProducer parent = new SingleDelayedProducer(down);
        InnerSubscriber sub=new InnerSubscriber(parent,down);
        down.add(sub);
        // The SingleDelayedProducer becomes down's producer, so its requests go through parent.
        down.setProducer(parent);


        res=sub;
        break;
        }

        return res;
    }


}
