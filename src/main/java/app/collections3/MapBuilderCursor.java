package app.collections3;

import app.collections2.PersistentMapBuilder;
import app.collections2.PersistentMapBuilderEntryIterator;
import app.collections2.PersistentMapBuilderIteratorBase;
import app.collections2.PersistentMapIteratorBase;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMutableIterator;

/**
 * Iterator over a builder's entries. The entries it hands out write through this cursor's
 * delegate, so setValue on them updates the builder without breaking the walk.
 */
public final class MapBuilderCursor implements Iterator, KMutableIterator {
    public final PersistentMapBuilderIteratorBase delegate;

    public MapBuilderCursor(PersistentMapBuilder builder) {
        PersistentMapIteratorBase[] path = new PersistentMapIteratorBase[8];
        for (int i = 0; i < 8; i++) {
            path[i] = new PersistentMapBuilderEntryIterator(this);
        }
        this.delegate = new PersistentMapBuilderIteratorBase(builder, path);
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public Object next() {
        return this.delegate.next();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }
}
