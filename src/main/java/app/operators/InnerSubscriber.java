package app.operators;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.internal.producers.SingleDelayedProducer;

/**
 * Collects every item of the upstream into one list and hands the list to the producer when the
 * upstream completes; the producer emits it once downstream has requested. Errors go straight
 * downstream.
 */
public final class InnerSubscriber extends Subscriber {
    public final SingleDelayedProducer producer;
    public final Subscriber downstream;
    public List<Object> items = new ArrayList<>();
    public boolean completed;

    public InnerSubscriber(SingleDelayedProducer producer, Subscriber downstream) {
        this.producer = producer;
        this.downstream = downstream;
    }

    @Override
    public final void onStart() {
        // The whole upstream is needed before anything can be emitted.
        request(Long.MAX_VALUE);
    }

    @Override
    public final void onNext(Object t) {
        if (!completed) {
            items.add(t);
        }
    }

    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public final void onCompleted() {
        if (!completed) {
            completed = true;
            List<Object> result;
            try {
                result = new ArrayList<>(items);
            } catch (Throwable t) {
                Exceptions.throwOrReport(t, this);
                return;
            }
            // Drops the collected items so they can be freed while result is pending.
            items = null;
            producer.setValue(result);
        }
    }
}
