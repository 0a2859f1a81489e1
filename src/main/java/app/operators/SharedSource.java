package app.operators;

import java.util.ArrayDeque;

import rx.Subscriber;
import rx.internal.operators.NotificationLite;

/**
 * The replay buffer of a SharedState: the last capacity items (all items when capacity is 0 or
 * less) and the terminal event, kept in arrival order as NotificationLite values.
 */
public final class SharedSource {
    public final int capacity;
    private final ArrayDeque<Object> items = new ArrayDeque<>();
    private Object terminal;

    public SharedSource(int capacity) {
        this.capacity = capacity;
    }

    /** Keeps value, dropping the oldest item when the buffer is full. */
    public synchronized void next(Object value) {
        if (capacity > 0 && items.size() == capacity) {
            items.pollFirst();
        }
        items.addLast(NotificationLite.next(value));
    }

    public synchronized void error(Throwable e) {
        terminal = NotificationLite.error(e);
    }

    public synchronized void complete() {
        terminal = NotificationLite.completed();
    }

    /** Whether the source has ended, with an error or normally. */
    public synchronized boolean isDone() {
        return terminal != null;
    }

    /** Sends the kept items and then the terminal event, if any, to child. */
    public synchronized void replay(Subscriber child) {
        for (Object item : items) {
            if (child.isUnsubscribed()) {
                return;
            }
            NotificationLite.accept(child, item);
        }
        if (terminal != null && !child.isUnsubscribed()) {
            NotificationLite.accept(child, terminal);
        }
    }
}
