package app.collections3;

import java.util.Arrays;
import java.util.ConcurrentModificationException;

/**
 * Map kept in two arrays: hashes holds the key hashes in ascending order, keysAndValues holds each
 * key at 2*i and its value at 2*i+1. Lookups are a binary search on the hash followed by a linear
 * probe over equal hashes, so it stays small in memory at the cost of O(log n) access.
 */
public class ArrayMapBase {
    public int[] hashes;
    public Object[] keysAndValues;
    public int count;

    public ArrayMapBase(int capacity) {
        if (capacity == 0) {
            this.hashes = new int[0];
            this.keysAndValues = new Object[0];
        } else {
            this.hashes = new int[capacity];
            this.keysAndValues = new Object[capacity << 1];
        }
        this.count = 0;
    }

    /** Replaces nothing: copies every entry of from after the entries already held. */
    public final void copyFrom(ArrayMapBase from) {
        if (from == null) {
            return;
        }
        int n = from.count;
        ensureCapacity(this.count + n);
        if (this.count == 0) {
            if (n > 0) {
                System.arraycopy(from.hashes, 0, this.hashes, 0, n);
                System.arraycopy(from.keysAndValues, 0, this.keysAndValues, 0, n << 1);
                this.count = n;
            }
        } else {
            for (int i = 0; i < n; i++) {
                put(from.keyAt(i), from.valueAt(i));
            }
        }
    }

    private int indexOf(Object key, int hash) {
        int n = this.count;
        if (n == 0) {
            return ~0;
        }
        int index = binarySearch(this.hashes, n, hash);
        if (index < 0) {
            return index;
        }
        if (key.equals(this.keysAndValues[index << 1])) {
            return index;
        }
        int end;
        for (end = index + 1; end < n && this.hashes[end] == hash; end++) {
            if (key.equals(this.keysAndValues[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (key.equals(this.keysAndValues[i << 1])) {
                return i;
            }
        }
        // Not found: the insertion point is after the run of equal hashes.
        return ~end;
    }

    private int indexOfNull() {
        int n = this.count;
        if (n == 0) {
            return ~0;
        }
        int index = binarySearch(this.hashes, n, 0);
        if (index < 0) {
            return index;
        }
        if (this.keysAndValues[index << 1] == null) {
            return index;
        }
        int end;
        for (end = index + 1; end < n && this.hashes[end] == 0; end++) {
            if (this.keysAndValues[end << 1] == null) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == 0; i--) {
            if (this.keysAndValues[i << 1] == null) {
                return i;
            }
        }
        return ~end;
    }

    private static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    public void clear() {
        if (this.count > 0) {
            this.hashes = new int[0];
            this.keysAndValues = new Object[0];
            this.count = 0;
        }
    }

    public void ensureCapacity(int minimumCapacity) {
        int n = this.count;
        if (this.hashes.length < minimumCapacity) {
            this.hashes = Arrays.copyOf(this.hashes, minimumCapacity);
            this.keysAndValues = Arrays.copyOf(this.keysAndValues, minimumCapacity << 1);
        }
        if (this.count != n) {
            throw new ConcurrentModificationException();
        }
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public int indexOfKey(Object key) {
        return key == null ? indexOfNull() : indexOf(key, key.hashCode());
    }

    public final int indexOfValue(Object value) {
        int n = this.count << 1;
        Object[] array = this.keysAndValues;
        if (value == null) {
            for (int i = 1; i < n; i += 2) {
                if (array[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i = 1; i < n; i += 2) {
                if (value.equals(array[i])) {
                    return i >> 1;
                }
            }
        }
        return -1;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        return getOrDefault(key, null);
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? this.keysAndValues[(index << 1) + 1] : defaultValue;
    }

    public Object keyAt(int index) {
        if (index < 0 || index >= this.count) {
            throw new IllegalArgumentException("Expected index to be within 0..size()-1, but was " + index);
        }
        return this.keysAndValues[index << 1];
    }

    public Object valueAt(int index) {
        if (index < 0 || index >= this.count) {
            throw new IllegalArgumentException("Expected index to be within 0..size()-1, but was " + index);
        }
        return this.keysAndValues[(index << 1) + 1];
    }

    public Object setValueAt(int index, Object value) {
        if (index < 0 || index >= this.count) {
            throw new IllegalArgumentException("Expected index to be within 0..size()-1, but was " + index);
        }
        int slot = (index << 1) + 1;
        Object old = this.keysAndValues[slot];
        this.keysAndValues[slot] = value;
        return old;
    }

    public boolean isEmpty() {
        return this.count <= 0;
    }

    public Object put(Object key, Object value) {
        int n = this.count;
        int hash = key != null ? key.hashCode() : 0;
        int index = key != null ? indexOf(key, hash) : indexOfNull();
        if (index >= 0) {
            int slot = (index << 1) + 1;
            Object old = this.keysAndValues[slot];
            this.keysAndValues[slot] = value;
            return old;
        }
        index = ~index;
        if (n >= this.hashes.length) {
            // Grows to 4, then 8, then by half of the current size.
            int newSize = n >= 8 ? n + (n >> 1) : (n >= 4 ? 8 : 4);
            this.hashes = Arrays.copyOf(this.hashes, newSize);
            this.keysAndValues = Arrays.copyOf(this.keysAndValues, newSize << 1);
            if (n != this.count) {
                throw new ConcurrentModificationException();
            }
        }
        if (index < n) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, n - index);
            System.arraycopy(this.keysAndValues, index << 1, this.keysAndValues, (index + 1) << 1, (n - index) << 1);
        }
        if (n != this.count || index >= this.hashes.length) {
            throw new ConcurrentModificationException();
        }
        this.hashes[index] = hash;
        this.keysAndValues[index << 1] = key;
        this.keysAndValues[(index << 1) + 1] = value;
        this.count++;
        return null;
    }

    public Object putIfAbsent(Object key, Object value) {
        Object current = get(key);
        return current == null ? put(key, value) : current;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public boolean remove(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object current = valueAt(index);
            if (value == current || (value != null && value.equals(current))) {
                removeAt(index);
                return true;
            }
        }
        return false;
    }

    public Object removeAt(int index) {
        if (index < 0 || index >= this.count) {
            throw new IllegalArgumentException("Expected index to be within 0..size()-1, but was " + index);
        }
        Object old = this.keysAndValues[(index << 1) + 1];
        int n = this.count;
        if (n <= 1) {
            clear();
        } else {
            int newSize = n - 1;
            if (index < newSize) {
                System.arraycopy(this.hashes, index + 1, this.hashes, index, newSize - index);
                System.arraycopy(this.keysAndValues, (index + 1) << 1, this.keysAndValues, index << 1, (newSize - index) << 1);
            }
            this.keysAndValues[newSize << 1] = null;
            this.keysAndValues[(newSize << 1) + 1] = null;
            if (n != this.count) {
                throw new ConcurrentModificationException();
            }
            this.count = newSize;
        }
        return old;
    }

    public Object replace(Object key, Object value) {
        int index = indexOfKey(key);
        return index >= 0 ? setValueAt(index, value) : null;
    }

    public boolean replace(Object key, Object oldValue, Object newValue) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object current = valueAt(index);
            if (oldValue == current || (oldValue != null && oldValue.equals(current))) {
                setValueAt(index, newValue);
                return true;
            }
        }
        return false;
    }

    public int size() {
        return this.count;
    }

    /** Equal to any map, or array map, holding the same keys with equal values. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        try {
            if (other instanceof ArrayMapBase) {
                ArrayMapBase map = (ArrayMapBase) other;
                if (size() != map.size()) {
                    return false;
                }
                for (int i = 0; i < this.count; i++) {
                    Object key = keyAt(i);
                    Object mine = valueAt(i);
                    Object theirs = map.get(key);
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
                return true;
            }
            if (other instanceof java.util.Map) {
                java.util.Map map = (java.util.Map) other;
                if (size() != map.size()) {
                    return false;
                }
                for (int i = 0; i < this.count; i++) {
                    Object key = keyAt(i);
                    Object mine = valueAt(i);
                    Object theirs = map.get(key);
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
        return false;
    }

    /** Sum over the entries of key hash xor value hash, as for java.util.Map. */
    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < this.count; i++) {
            Object value = this.keysAndValues[(i << 1) + 1];
            result += this.hashes[i] ^ (value != null ? value.hashCode() : 0);
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder(this.count * 28);
        builder.append('{');
        for (int i = 0; i < this.count; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object key = keyAt(i);
            builder.append(key != this ? key : "(this Map)");
            builder.append('=');
            Object value = valueAt(i);
            builder.append(value != this ? value : "(this Map)");
        }
        builder.append('}');
        return builder.toString();
    }
}
