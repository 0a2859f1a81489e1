/*
 * Mutable set view over a PersistentMapBuilder: kind 0 treats elements as Map.Entry objects, and
 * any other kind treats them as keys. Size, lookups, clear and removal go straight to the builder,
 * so the view always reflects the builder's current contents. add throws
 * UnsupportedOperationException for every kind. Entry iteration uses a MapBuilderCursor over the
 * builder, and key iteration uses a PersistentMapBuilderIterator.
 */
package app.collections2;

import app.collections1.AbstractPersistentSet;
import app.collections3.MapBuilderCursor;

import java.util.Iterator;
import java.util.Map;

public final class PersistentMapSet extends AbstractPersistentSet
{
    public final int kind;
    public final PersistentMapBuilder map;


    public PersistentMapSet(int kind, PersistentMapBuilder map)
    {
        super(0);
        this.kind = kind;
        this.map = map;
    }


    @Override
    public final int getSize()
    {
        // Both kinds report the builder's size, read afresh on each call.
        switch (this.kind)
        {
            case 0:
            {
                return this.map.size;
            }
            default:
            {
                return this.map.size;
            }
        }
    }

    @Override
    public final boolean contains(Object key)
    {
        switch (this.kind)
        {
            case 0:
            {
                // Anything that is not a Map.Entry can never be a member of the entry view.
                if (!(key instanceof Map.Entry)) {
                    return false;
                }
                else
                {
                    Map.Entry e = (Map.Entry) key;
                    Object key2 = e.getKey();
                    Object value = this.map.get(key2);
                    // When get yields null, the entry counts only if its own value is null and the
                    // key is present; for example, (k, null) matches a builder holding k -> null
                    // but not one without k.
                    if (value != null) {
                        return value.equals(e.getValue());
                    }
                    else {
                        return e.getValue() == null && this.map.containsKey(e.getKey());
                    }
                }
            }
            default:
            {
                return this.map.containsKey(key);
            }
        }
    }

    @Override
    public final Iterator iterator()
    {
        switch (this.kind)
        {
            case 0:
            {
                return new MapBuilderCursor(this.map);
            }
            default:
            {
                // Eight key-typed iterators, each of kind 1, are handed to the builder iterator as
                // its path, so the walk yields keys.
                PersistentMapIteratorBase[] array = new PersistentMapIteratorBase[8];

                for (int i = 0; i < 8; ++i) {
                    array[i] = new PersistentMapTypedIterator(1);
                }

                return new PersistentMapBuilderIterator(this.map, array);
            }
        }
    }

    @Override
    public final boolean add(Object element)
    {
        switch (this.kind)
        {
            case 0:
            {
                Map.Entry e = (Map.Entry) element;
                throw new UnsupportedOperationException();
            }
            default:
            {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void clear()
    {
        switch (this.kind)
        {
            case 0:
            {
                this.map.clear();
                return;
            }
            default:
            {
                this.map.clear();
                return;
            }
        }
    }

    @Override
    public final boolean remove(Object key)
    {
        boolean removed = false;
        Object value;

        switch (this.kind) {

            case 0:
            {
                if (!(key instanceof Map.Entry)) {
                    return false;
                }
                else {
                    Map.Entry e = (Map.Entry) key;
                    value = e.getKey();
                    Object value2 = e.getValue();
                    // Removes only when the key is paired with the entry's value, leaving the pair
                    // check to the builder's two-argument remove.
                    return this.map.remove(value, value2);
                }
            }
            default:
            {
                // Checks presence first so the result tells whether the key was there; a missing
                // key leaves the builder untouched and returns false.
                if (this.map.containsKey(key)) {
                    this.map.remove(key);
                    removed = true;
                }

                return removed;
            }
        }
    }

}
