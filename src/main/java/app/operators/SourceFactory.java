/*
 * OnSubscribe action with two wirings chosen by kind. Kind 0 subscribes an InnerSubscriber to
 * other and writes to child through a SerializedSubscriber. Kind 1 places a ProducerArbiter
 * between child and a SwitchOnSubscriber that is given other and subscribed to source.
 */
package app.operators;

import rx.internal.producers.ProducerArbiter;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;

import rx.subscriptions.CompositeSubscription;

public final class SourceFactory implements Action1 {
    public final Observable source;
    public final Observable other;
    public final int kind;

    public SourceFactory(Observable source, Observable other, int kind) {
        this.kind=kind;
        this.source=source;
        this.other=other;
    }

    @Override
    public final void call(Object o) {
        switch (kind) {
            case 0:
                Subscriber child = (Subscriber)o;
                CompositeSubscription serial = new CompositeSubscription(1);
                // serial is added to child, so unsubscribing child also unsubscribes what serial
                // holds.
                child.add(serial);
                // SerializedSubscriber makes onNext, onError and onCompleted calls into child
                // happen one at a time even when they come from several threads.
                SerializedSubscriber s = new SerializedSubscriber(child, child);
                InnerSubscriber sub2 = new InnerSubscriber(this, s, serial);
                serial.set(sub2);
                other.subscribe(sub2);
                return;
            default:
                final Subscriber child2 = (Subscriber)o;
                CompositeSubscription serial2 = new CompositeSubscription(1);
                ProducerArbiter arbiter = new ProducerArbiter();
                SwitchOnSubscriber switchOn = new SwitchOnSubscriber(child2, serial2, arbiter, other);
                serial2.set(switchOn);
                child2.add(serial2);
                // The arbiter becomes child's producer, so child's requests go to it and it passes
                // them to whichever producer it currently holds.
                child2.setProducer(arbiter);
                // Subscribing last means child already has its producer and serial when source
                // starts emitting.
                switchOn.subscribeTo(source);
                return;
        }
    }

}
