/*
 * Read-only set view over a PersistentMap: kind 0 presents entries, any other kind presents keys,
 * and both report the map's size. Membership goes through the map's get and containsKey. Iteration
 * walks the map's root with a PersistentMapEntryIterator whose 8 path iterators are typed to match
 * the view.
 */
package app.collections2;

import app.collections1.AbstractPersistentValues;
import app.collections4.ValuesApi;

import java.util.Iterator;
import java.util.Map;

public final class PersistentMapValues extends AbstractPersistentValues implements ValuesApi
{
    public final int kind;
    public final PersistentMap map;

    public PersistentMapValues(final PersistentMap map, final int kind)
    {
        super();
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int getSize()
    {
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
    public final boolean contains(Object element)
    {
        switch (kind)
        {
            case 0:
            {
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                else {
                    Map.Entry e = (Map.Entry) element;
                    Object key2 = e.getKey();
                    Object value = this.map.get(key2);
                    // A null from get is ambiguous, so the entry counts only if its own value is
                    // null and the key is present; for example, (k, null) matches k -> null but
                    // not a map lacking k.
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
                // The key view tests membership by key alone, ignoring values.
                PersistentMap map = this.map;
                return map.containsKey(element);
            }
        }
    }

    @Override
    public final Iterator iterator()
    {

        switch (kind)
        {
            case 0:
            {
                PersistentHashMapNode map = this.map.root;
                // Entry-typed path iterators make this walk yield PersistentMapEntryBase objects,
                // while the default branch builds kind 1 iterators so the same walk yields keys.
                PersistentMapIteratorBase[] array = new PersistentMapIteratorBase[8];

                for (int i = 0; i < 8; ++i) {
                    array[i] = new PersistentMapTypedIterator(0);
                }

                return new PersistentMapEntryIterator(map, array);
            }
            default:
            {
                PersistentHashMapNode map = this.map.root;
                PersistentMapIteratorBase[] array = new PersistentMapIteratorBase[8];

                for (int i = 0; i < 8; ++i) {
                    array[i] = new PersistentMapTypedIterator(1);
                }

                return new PersistentMapEntryIterator(map, array);
            }
        }

    }
}
