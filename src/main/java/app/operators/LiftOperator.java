package app.operators;

import producers.ProducerSubscriber;

import reactive.Func1;
import reactive.Subscriber;

public final class LiftOperator implements Func1 {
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
        ProducerSubscriber parent = new ProducerSubscriber(down);
        InnerSubscriber sub=new InnerSubscriber(parent,down);
        down.add(sub);
        // The ProducerSubscriber becomes down's producer, so its requests go through parent.
        down.setProducer(parent);


        res=sub;
        break;
        }

        return res;
    }


}
