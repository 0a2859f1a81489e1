package app.operators;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.observables.ConnectableObservable;
import rx.subscriptions.Subscriptions;

/**
 * A connectable observable that shares one subscription to source between its subscribers: state
 * holds the current SharedState (the subscriber that records and replays source's signals), and
 * factory makes the SharedSource buffer of each new state.
 */
public final class SharedSubscriptionObservable extends ConnectableObservable implements Subscription {
    public final Observable source;
    public final AtomicReference state;
    public final Func0 factory;

    public SharedSubscriptionObservable(OnSubscribe onSubscribe, Observable source, AtomicReference state, Func0 factory) {
        super(onSubscribe);
        this.source = source;
        this.state = state;
        this.factory = factory;
    }

    @Override
    public final boolean isUnsubscribed() {
        // A null state and an unsubscribed shared state both count as unsubscribed.
        Subscriber current = (SharedState)this.state.get();

        return ((current == null) || current.isUnsubscribed());
    }

    @Override
    public final void unsubscribe() {
        // lazySet clears the reference without a full memory barrier; other threads see null
        // eventually.
        this.state.lazySet(null);
    }

    @Override
    public final void connect(final Action1 callback) {
        try {
            SharedState currentState;
            // Reuses a live shared state; otherwise builds a new one and tries to install it.
            retry:
            while (true) {
                currentState=(SharedState)state.get();
                if ((currentState != null) && !currentState.isUnsubscribed()) {
                    break;
                }
                final SharedState sharedState = new SharedState((SharedSource) factory.call());
                CleanupAction cleanupAction = new CleanupAction(sharedState, 3);
                sharedState.add(Subscriptions.create(cleanupAction));
                // retry the swap while no other thread replaced the state
                do {
                    if (state.compareAndSet(currentState,sharedState))  {
                        currentState=sharedState;
                        break retry;
                    }
                } while (state.get() == currentState);
            }

            boolean shouldConnect=false;

            // Only the caller that wins compareAndSet connects; the get() check skips the atomic
            // step once already set.
            if (!currentState.subscribed.get() && currentState.subscribed.compareAndSet(false,true)) {
                shouldConnect=true;
            }

            Subscriber s = currentState;

            // callback receives the subscriber before source is subscribed to it.
            callback.call(s);

            if (shouldConnect) {
                source.unsafeSubscribe(currentState);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions from the factory without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
