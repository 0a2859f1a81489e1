package app.collections;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Lazy view of items with mapper applied to each element as it is iterated; nothing is copied.
 * Removing through the iterator removes from items.
 */
public final class MappedIterable implements Iterable, KMappedMarker {
    public final Iterable items;
    public final Function1 mapper;

    public MappedIterable(Iterable items, Function1 mapper) {
        this.items = items;
        this.mapper = mapper;
    }

    @Override
    public final Iterator iterator() {
        return new MultiIterator(this);
    }
}
