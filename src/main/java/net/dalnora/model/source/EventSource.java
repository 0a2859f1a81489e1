package net.dalnora.model.source;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import net.dalnora.model.model.Item;

/**
 * Source of the list the item screen shows: each time the items change (loaded, added, removed,
 * reordered, updated) the whole new list is delivered to the subscribers.
 */
public interface EventSource {

    /** Receives each new value of a stream. */
    interface Listener<T> {
        void onEvent(T value);
    }

    /** A stream of values; a subscriber gets them while its owner is alive. */
    interface Events<T> {
        /** Delivers the values on the main thread to listener until owner is destroyed. */
        void subscribe(LifecycleOwner owner, Listener<T> listener);
    }

    /** The item list, in list order. */
    Events<List<Item>> events();
}
