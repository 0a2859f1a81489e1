/*
 * Walks a builder's key/value buffer two slots per call, wrapping each pair in a
 * PersistentMapEntry tied to the given cursor so setValue can reach the builder.
 */
package app.collections2;

import app.collections3.MapBuilderCursor;

public final class PersistentMapBuilderEntryIterator extends PersistentMapIteratorBase
{
    public final MapBuilderCursor map;

    public PersistentMapBuilderEntryIterator(MapBuilderCursor map)
    {
        this.map = map;
    }

    @Override
    public final Object next()
    {
        int i = this.index;
        this.index = i + 2;
        Object key = this.buffer[i];
        Object value = this.buffer[i + 1];
        return new PersistentMapEntry(this.map, key, value);
    }
}
