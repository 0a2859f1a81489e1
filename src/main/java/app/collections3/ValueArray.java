package app.collections3;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

/**
 * Set kept in two arrays: hashes holds the element hashes in ascending order and array the
 * elements at the same indices. Same layout as {@link ArrayMapBase}, without values.
 */
public final class ValueArray implements Set {
    public int[] hashes;
    public Object[] array;
    public int count;

    public ValueArray() {
        this(0);
    }

    public ValueArray(int capacity) {
        this.hashes = new int[capacity];
        this.array = new Object[capacity];
        this.count = 0;
    }

    public final int indexOf(Object element) {
        int hash = element == null ? 0 : element.hashCode();
        int n = this.count;
        if (n == 0) {
            return ~0;
        }
        int lo = 0;
        int hi = n - 1;
        int index = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = this.hashes[mid];
            if (midVal < hash) {
                lo = mid + 1;
            } else if (midVal > hash) {
                hi = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        if (index < 0) {
            return ~lo;
        }
        if (same(element, this.array[index])) {
            return index;
        }
        int end;
        for (end = index + 1; end < n && this.hashes[end] == hash; end++) {
            if (same(element, this.array[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (same(element, this.array[i])) {
                return i;
            }
        }
        return ~end;
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public final Object valueAt(int index) {
        return this.array[index];
    }

    @Override
    public final boolean add(Object element) {
        int n = this.count;
        int index = indexOf(element);
        if (index >= 0) {
            return false;
        }
        index = ~index;
        if (n >= this.hashes.length) {
            int newSize = n >= 8 ? n + (n >> 1) : (n >= 4 ? 8 : 4);
            this.hashes = Arrays.copyOf(this.hashes, newSize);
            this.array = Arrays.copyOf(this.array, newSize);
        }
        if (index < n) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, n - index);
            System.arraycopy(this.array, index, this.array, index + 1, n - index);
        }
        if (n != this.count) {
            throw new ConcurrentModificationException();
        }
        this.hashes[index] = element == null ? 0 : element.hashCode();
        this.array[index] = element;
        this.count++;
        return true;
    }

    public final Object removeAt(int index) {
        int n = this.count;
        Object old = this.array[index];
        if (n <= 1) {
            clear();
        } else {
            int newSize = n - 1;
            if (index < newSize) {
                System.arraycopy(this.hashes, index + 1, this.hashes, index, newSize - index);
                System.arraycopy(this.array, index + 1, this.array, index, newSize - index);
            }
            this.array[newSize] = null;
            if (n != this.count) {
                throw new ConcurrentModificationException();
            }
            this.count = newSize;
        }
        return old;
    }

    @Override
    public final boolean remove(Object element) {
        int index = indexOf(element);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        if (this.count != 0) {
            this.hashes = new int[0];
            this.array = new Object[0];
            this.count = 0;
        }
    }

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        for (Object element : elements) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean addAll(Collection elements) {
        boolean changed = false;
        for (Object element : elements) {
            changed |= add(element);
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        boolean changed = false;
        for (Object element : elements) {
            changed |= remove(element);
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        boolean changed = false;
        for (int i = this.count - 1; i >= 0; i--) {
            if (!elements.contains(this.array[i])) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean isEmpty() {
        return this.count <= 0;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator(this);
    }

    @Override
    public final Object[] toArray() {
        return Arrays.copyOf(this.array, this.count);
    }

    @Override
    public final Object[] toArray(Object[] target) {
        int n = this.count;
        if (target.length < n) {
            target = (Object[]) Array.newInstance(target.getClass().getComponentType(), n);
        }
        System.arraycopy(this.array, 0, target, 0, n);
        if (target.length > n) {
            target[n] = null;
        }
        return target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set set = (Set) other;
        if (size() != set.size()) {
            return false;
        }
        try {
            for (int i = 0; i < this.count; i++) {
                if (!set.contains(this.array[i])) {
                    return false;
                }
            }
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        for (int i = 0; i < this.count; i++) {
            result += this.hashes[i];
        }
        return result;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder(this.count * 14);
        builder.append('{');
        for (int i = 0; i < this.count; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object value = this.array[i];
            builder.append(value != this ? value : "(this Set)");
        }
        builder.append('}');
        return builder.toString();
    }
}
