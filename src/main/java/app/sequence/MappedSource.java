package app.sequence;

import java.util.Iterator;

import app.collections.MultiIterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Sequence that yields mapper applied to each element of items, one at a time as it is iterated.
 */
public final class MappedSource implements Sequence {
    public final Sequence items;
    public final Function1 mapper;

    public MappedSource(Sequence items, Function1 mapper) {
        this.items = items;
        this.mapper = mapper;
    }

    @Override
    public final Iterator iterator() {
        return new MultiIterator(this);
    }
}
