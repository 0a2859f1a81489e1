package app.operators;

import rx.Subscriber;

/**
 * Passes every signal on to the downstream subscriber unchanged; as its own subscriber it can be
 * unsubscribed from the upstream apart from downstream.
 */
public final class SubscriberWrapper extends Subscriber {
    public final Subscriber downstream;

    public SubscriberWrapper(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onNext(Object t) {
        downstream.onNext(t);
    }

    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public final void onCompleted() {
        downstream.onCompleted();
    }
}
