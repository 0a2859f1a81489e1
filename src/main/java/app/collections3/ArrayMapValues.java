/*
 * Collection view over an ArrayMap2's values that reads and changes the map directly and rejects
 * additions. Lookups and single removals find a position with indexOfValue. Deleting goes through
 * removeAt on that position, so removing a value also drops its key. When a value occurs more than
 * once, remove() deletes only the entry at the index that indexOfValue returns.
 */
package app.collections3;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayMapValues implements Collection {
    public final ArrayMap2 map;

    public ArrayMapValues(ArrayMap2 map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.indexOfValue(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        // Each element is tested through contains, so an empty argument gives true.
        for (Object it : elements) {
            if (!contains(it)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object element) {
        ArrayMapBase arrayMap = this.map;
        int index = arrayMap.indexOfValue(element);
        if (index >= 0) {
            arrayMap.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        ArrayMapBase arrayMap = this.map;
        int size = arrayMap.count;
        boolean changed = false;
        // After a removal, both index and size step back, so the entry now at that index is
        // checked next and the loop bound follows the shrinking map.
        for (int index = 0; index < size; index++) {
            if (elements.contains(arrayMap.valueAt(index))) {
                arrayMap.removeAt(index);
                // Example: values [x, x, y] with {x} removed. Index 0 goes twice, y stays, count
                // ends at 1, and the call returns true.
                index--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        ArrayMapBase arrayMap = this.map;
        int size = arrayMap.count;
        boolean changed = false;
        // This uses the same step-back loop as removeAll, but removes values missing from the
        // argument. With [x, y] and {y} retained, x goes, then index 0 holds y and is kept.
        for (int index = 0; index < size; index++) {
            if (!elements.contains(arrayMap.valueAt(index))) {
                arrayMap.removeAt(index);
                index--;
                size--;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    public final Object[] toArray() {
        ArrayMapBase arrayMap = this.map;
        int size = arrayMap.count;
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = arrayMap.valueAt(i);
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        ArrayMapBase arrayMap = this.map;
        int size = arrayMap.count;
        // A short array is replaced by a new one of the same component type. A longer one gets
        // null in the slot just after the last value.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = arrayMap.valueAt(i);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
