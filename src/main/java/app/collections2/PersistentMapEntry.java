/*
 * Map entry handed out while iterating a builder; setValue writes the new value back into the
 * owning PersistentMapBuilder and keeps the iterator that produced it usable. The owner cursor's
 * delegate must be a PersistentMapBuilderIteratorBase, otherwise setValue fails with
 * ClassCastException.
 */
package app.collections2;

import kotlin.jvm.internal.markers.KMutableMap;
import app.collections3.MapBuilderCursor;

import java.util.NoSuchElementException;

public final class PersistentMapEntry extends PersistentMapEntryBase implements KMutableMap.Entry
{
    public final MapBuilderCursor owner;
    public Object value;

    public PersistentMapEntry(MapBuilderCursor owner, Object key, Object value)
    {
        super(0, key, value);
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object getValue()
    {
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue)
    {
        Object oldValue = this.value;
        this.value = newValue;
        PersistentMapBuilderIteratorBase iterator = (PersistentMapBuilderIteratorBase) this.owner.delegate;
        PersistentMapBuilder builder = iterator.builder;
        Object k = this.key;
        // If the key is no longer in the builder, only this entry's own copy changes; the builder
        // and expectedModCount are left untouched.
        if (!builder.containsKey(k)) {
            return oldValue;
        }
        else {
            boolean hasMore = iterator.hasMore;
            if(hasMore) {
                if (!hasMore) {
                    throw new NoSuchElementException();
                }

                PersistentMapIteratorBase node = iterator.path[iterator.pathIndex];
                // Reads the key the iterator currently points at before the put, so resetPath can
                // find that same position again by the key's hash.
                Object key_old = node.buffer[node.index];

                builder.put(k, newValue);
                // rebuild the iterator path, the put may have changed the trie
                iterator.resetPath(key_old != null ? key_old.hashCode() : 0, builder.rootNode, key_old, 0);
            }
            else
            {
                builder.put(k, newValue);
            }

            // Syncs the iterator's expectedModCount with the builder's modCount after its own
            // write.
            iterator.expectedModCount = builder.modCount;
            return oldValue;
        }
    }

}
