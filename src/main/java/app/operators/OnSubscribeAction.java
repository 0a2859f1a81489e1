/*
 * Runs once per new subscriber to a ReplaySubject: it appends a ReplayInnerSubscriber to the
 * subject's subscriber array and makes it that subscriber's producer. The first call ever also
 * connects the subject to its source; the inherited AtomicBoolean records that the connection has
 * started.
 */
package app.operators;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action1;
import rx.Subscriber;

public final class OnSubscribeAction extends AtomicBoolean implements Action1 {
    public final ReplaySubject parent;

    public OnSubscribeAction(ReplaySubject parent) {
        this.parent = parent;
    }

    @Override
    public final void call(Object o) {

        Subscriber subscriber = (Subscriber)o;
        ReplayInnerSubscriber inner = new ReplayInnerSubscriber(subscriber, parent);
        ReplaySubject parent = this.parent;
        // Copying and replacing the array under this lock keeps concurrent subscribers from losing
        // each other's additions; for example length 2 becomes 3 with the new inner at index 2.
        synchronized(parent.subscription) {
            ReplayInnerSubscriber[] actual = parent.subscribers;
            int length = actual.length;
            ReplayInnerSubscriber[] newArray = new ReplayInnerSubscriber[length + 1];

            System.arraycopy(actual,0,newArray,0,length);

            newArray[length]=inner;
            parent.subscribers=newArray;

        }

        subscriber.add(inner);

        subscriber.setProducer(inner);
        if(!get()) {
            // Only the caller that wins compareAndSet connects; the get() check skips the CAS once
            // connected.
            if(compareAndSet(false, true)) {
                ReplaySubject subject = this.parent;

                SwitchingSubscriber connector = new SwitchingSubscriber(subject);
                // Stored in subject.subscription, which ReplaySubject unsubscribes on its terminal
                // signal, so the source link is cut then.
                subject.subscription.set(connector);

                subject.source.subscribe(connector);
            }


        }
    }

}
