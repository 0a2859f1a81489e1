package app.collections3;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Set view over an ArrayMap2's keys that reads and removes through the map and rejects additions.
 * Membership, iteration and array copies read key slots by index from 0 to count-1. Removals find
 * an index and call removeAt, so each change shows in the map at once. Equality and hash follow
 * the Set contract. The sets are equal when the sizes match and every element of the other set is
 * a key here. The hash is the sum of the key hashes.
 */
public final class ArrayMapKeySet implements Set {
    public final ArrayMap2 map;

    public ArrayMapKeySet(ArrayMap2 map) {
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
        return this.map.containsKey(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        return this.map.containsAllKeys(elements);
    }

    @Override
    public final boolean equals(Object other) {
        ArrayMap2 map = this.map;
        // Comparing the sizes first lets containsAllKeys prove equality in one direction. If
        // checking the other set's elements throws NullPointerException or ClassCastException, the
        // sets are reported unequal instead.
        if (this != other) {
            if (other instanceof Set) {
                Set set = (Set) other;
                try {
                    if (map.count == set.size() && map.containsAllKeys(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {}
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ArrayMapBase it = this.map;
        // Visit order does not matter for a sum. Example: keys "a" and null give "a".hashCode() +
        // 0.
        int index = it.count - 1;
        int h = 0;
        for (; index >= 0; index--) {
            Object key = it.keyAt(index);
            h += key == null ? 0 : key.hashCode();
        }
        return h;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object element) {
        ArrayMapBase arrayMap = this.map;
        // A negative index means the key is absent, so the map is left untouched and false is
        // returned.
        int key = arrayMap.indexOfKey(element);
        if (key >= 0) {
            arrayMap.removeAt(key);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        return this.map.removeAllKeys(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        ArrayMapBase arrayMap = this.map;
        int initialSize = arrayMap.count;
        // The loop walks from the top index down, so each removal happens only at or above indices
        // that were already checked. Example: keys [a, b, c] with {b} retained: c goes at index 2,
        // b stays, a goes at index 0, and the call returns true.
        for (int index = initialSize - 1; index >= 0; index--) {
            if (!elements.contains(arrayMap.keyAt(index))) {
                arrayMap.removeAt(index);
            }
        }
        return initialSize != arrayMap.count;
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
            result[i] = arrayMap.keyAt(i);
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        ArrayMapBase arrayMap = this.map;
        int size = arrayMap.count;
        // If the given array is too short, a new array of the same component type is made. If it
        // is longer than needed, the slot just after the last key is set to null. Example: length
        // 5 with 3 keys sets index 3 to null and leaves index 4 as it was.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = arrayMap.keyAt(i);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
