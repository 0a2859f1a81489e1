package app.operators;

import java.util.concurrent.atomic.AtomicReference;

import actions.Connection;
import actions.Factory;

import reactive.Observable;
import reactive.Subscriber;
import reactive.Unsubscribable;

import subscriptions.CompositeSubscription;

public final class SharedSubscriptionObservable extends Observable implements Unsubscribable {
    public final Observable source;
    public final AtomicReference state;
    public final Factory factory;

    public SharedSubscriptionObservable(OnSubscribe onSubscribe, Observable source, AtomicReference state, Factory factory) {
        super(onSubscribe);
        this.source = source;
        this.state = state;
        this.factory = factory;
    }

    @Override
    public final boolean isUnsubscribed() {
        // A null state and an unsubscribed shared state both count as unsubscribed.
        Subscriber current = (SharedState)this.state.get();

        return ((current == null) || current.subscriptions.unsubscribed);
    }

    @Override
    public final void unsubscribe() {
        // lazySet clears the reference without a full memory barrier; other threads see null
        // eventually.
        this.state.lazySet(null);
    }

    public final void subscribeTo(final Connection callback) {
        try {
            SharedState currentState;
            // Reuses a live shared state; otherwise builds a new one and tries to install it.
            retry:
            while (true) {
                currentState=(SharedState)state.get();
                if ((currentState != null) && !currentState.subscriptions.unsubscribed) {
                    break;
                }
                final SharedState sharedState = new SharedState((SharedSource) factory.call());
                CleanupAction cleanupAction = new CleanupAction(sharedState, 3);
                sharedState.add(new CompositeSubscription(cleanupAction));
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
                source.subscribe(currentState);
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
