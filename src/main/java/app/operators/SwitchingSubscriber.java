/*
 * One subscriber class whose behaviour is picked by kind: 0 forwards signals to a ReplaySubject, 1
 * to a RequestedSubscriber, 2 drives a ProducerBridge, 3 forwards to a plain Observer, and any
 * other kind forwards to a SafeSubscriber wrapping the given subscriber. The subject, bridge and
 * subscriber constructors fix the kind; with the Observer and int constructor the caller must pass
 * a delegate matching the kind, because every branch casts delegate.
 */
package app.operators;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.observers.SafeSubscriber;

import rx.Observer;
import rx.Producer;
import rx.Subscriber;

import rx.Scheduler.Worker;

public final class SwitchingSubscriber extends Subscriber {
    public final Object delegate;

    public final int kind;

    public SwitchingSubscriber(Observer observer, int kind) {
        super();
        this.kind=kind;
        delegate=observer;
    }

    public SwitchingSubscriber(Subscriber subscriber, boolean expect) {
        // Shares subscriber's subscription list, so unsubscribing this also unsubscribes the
        // wrapped subscriber.
        super(subscriber, expect);
        kind=4;
        // SafeSubscriber stops delivering after the first terminal signal and unsubscribes when
        // that signal arrives.
        delegate=new SafeSubscriber(subscriber);
    }

    public SwitchingSubscriber(ReplaySubject subject) {
        super();
        kind=0;
        delegate=subject;
    }

    public SwitchingSubscriber(ProducerBridge producerBridge, Subscriber child) {
        // Shares child's subscription list, so unsubscribing either one unsubscribes both.
        super(child,true);
        kind=2;
        delegate=producerBridge;
    }

    @Override
    public final void onCompleted() {
        switch(kind) {
            case 0:
                ((ReplaySubject)delegate).onCompleted();
                return;
            case 1:
                ((RequestedSubscriber)delegate).onCompleted();
                return;
            case 2:
                ProducerBridge pbb = (ProducerBridge) delegate;
                pbb.inner.onCompleted();
                return;
            case 3:
                ((Observer)delegate).onCompleted();
                return;
            default:
                ((SafeSubscriber)delegate).onCompleted();
                return;
        }
    }

    @Override
    public void setProducer(Producer producer) {
        switch (kind) {
            case 1:
                RequestedSubscriber requestedSubscriber = (RequestedSubscriber)delegate;
                requestedSubscriber.producer=producer;
                // Stores the producer on the RequestedSubscriber and hands it the demand that was
                // recorded in requested before it arrived.
                producer.request(requestedSubscriber.requested);
                return;
            case 2:
                // Kind 2 asks for everything; the bridge's own requested counter decides whether
                // an item leads to work.
                producer.request(Long.MAX_VALUE);
                return;

            default:
                // RxJava passes the producer to a wrapped subscriber when this one has made no
                // request of its own; otherwise it requests this subscriber's demand, or an
                // unbounded amount if none was set.
                super.setProducer(producer);
                return;
        }
    }

    @Override
    public final void onError(Throwable e) {

        switch(kind) {
            case 0:
                ((ReplaySubject)delegate).onError(e);
                return;
            case 1:
                ((RequestedSubscriber)delegate).onError(e);
                return;
            case 2:
                ProducerBridge pbb = (ProducerBridge)delegate;
                pbb.inner.onError(e);
                return;
            case 3:
                ((Observer)delegate).onError(e);
                return;
            default:
                ((SafeSubscriber)delegate).onError(e);
                return;
        }
    }

    @Override
    public final void onNext(Object t) {
        switch (kind) {
            case 0:
                ((ReplaySubject)delegate).onNext(t);
                return;
            case 1:
                ((RequestedSubscriber)delegate).onNext(t);
                return;
            case 2:
                ProducerBridge pbb = (ProducerBridge)delegate;
                // The value t is never forwarded; each item only triggers the bridge's action or
                // its done flag, and nothing happens once the inner's subscriptions are
                // unsubscribed.
                if(!pbb.inner.subscriptions.unsubscribed) {
                    // With outstanding demand the action is scheduled on the bridge's worker; with
                    // none, done goes from false to true once, and later items leave it unchanged.
                    if(pbb.requested.get()>0L) {
                        ((Worker)pbb.scheduler).schedule((ProducerBridge)pbb.action);

                    } else {
                        ((AtomicBoolean)pbb.done).compareAndSet(false, true);
                    }
                }
                return;
            case 3:
                ((Observer)delegate).onNext(t);
                return;
            default:
                ((SafeSubscriber)delegate).onNext(t);
                return;
        }
    }

}
