package app.operators;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * The one subscriber to the shared source: every signal is kept in buffer and passed on to the
 * current children; a child added later first gets what buffer kept. subscribed tells whether
 * source was subscribed to this state yet.
 */
public final class SharedState extends Subscriber {
    public final AtomicBoolean subscribed = new AtomicBoolean();
    public final SharedSource buffer;
    private final List<Subscriber> children = new ArrayList<>();
    private boolean terminated;

    public SharedState(SharedSource buffer) {
        this.buffer = buffer;
    }

    /**
     * Replays the buffer to child and, unless the source has ended or this state was terminated,
     * keeps child for the signals to come until child unsubscribes.
     */
    public final void addChild(final Subscriber child) {
        synchronized (this) {
            buffer.replay(child);
            if (terminated || buffer.isDone() || child.isUnsubscribed()) {
                return;
            }
            children.add(child);
        }
        child.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                removeChild(child);
            }
        }));
    }

    public final void removeChild(Subscriber child) {
        synchronized (this) {
            children.remove(child);
        }
    }

    /** Drops all children; later ones are only replayed to. */
    public final void terminate() {
        synchronized (this) {
            terminated = true;
            children.clear();
        }
    }

    // Signals go out under the lock, so a child being added sees the buffer and the live
    // signals in one order.
    @Override
    public final void onNext(Object t) {
        synchronized (this) {
            buffer.next(t);
            for (Subscriber child : new ArrayList<>(children)) {
                child.onNext(t);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        synchronized (this) {
            buffer.error(e);
            List<Subscriber> current = new ArrayList<>(children);
            children.clear();
            for (Subscriber child : current) {
                child.onError(e);
            }
        }
    }

    @Override
    public final void onCompleted() {
        synchronized (this) {
            buffer.complete();
            List<Subscriber> current = new ArrayList<>(children);
            children.clear();
            for (Subscriber child : current) {
                child.onCompleted();
            }
        }
    }
}
