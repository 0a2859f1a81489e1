/*
 * Base iterator over a flat buffer: reset points it at a buffer, an end index and a start index,
 * and hasNext compares the two indexes.
 */
package app.collections2;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class PersistentMapIteratorBase implements Iterator, KMappedMarker
{
    /**
     * Starts on the empty node's buffer with size and index both 0, so hasNext is false until
     * reset is called.
     */
    public Object[] buffer = PersistentHashMapNode.EMPTY.buffer;
    public int size;
    public int index;

    public final void reset(int size, int index, Object[] buffer)
    {
        this.buffer = buffer;
        this.size = size;
        this.index = index;
    }


    @Override
    public final boolean hasNext()
    {
        return this.index < this.size;
    }


    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
