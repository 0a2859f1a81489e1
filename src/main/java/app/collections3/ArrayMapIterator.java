/*
 * Index-based iterator shared by the ArrayMap2 key and value views and by ValueArray, with kind
 * choosing which one it reads. It walks positions 0 to size-1. remove() deletes the element last
 * returned, moves position back one step and shrinks size, so the following next() reads that
 * index again.
 */
package app.collections3;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMutableIterator;

public final class ArrayMapIterator implements Iterator, KMutableIterator {
    public int position;
    /**
     * Set by next() and cleared by remove(), so calling remove twice in a row, or before any
     * next(), throws IllegalStateException.
     */
    public boolean canRemove;
    /**
     * A snapshot of the source count taken at construction. Only this iterator's own remove()
     * keeps it in step, so changes made to the source by other code are not seen.
     */
    public int size;
    // 0 walks the map's keys, 1 its values, 2 a ValueArray.
    public int kind;
    public Object source;

    public ArrayMapIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int idx = this.position;
        Object obj;
        switch (this.kind) {
            case 0:
                obj = ((ArrayMap2) this.source).keyAt(idx);
                break;
            case 1:
                obj = ((ArrayMap2) this.source).valueAt(idx);
                break;
            default:
                obj = ((ValueArray) this.source).array[idx];
                break;
        }
        this.position++;
        this.canRemove = true;
        return obj;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // Example: next() returned index 2 and left position at 3; remove() deletes index 2 and
        // sets position back to 2.
        int idx = this.position - 1;
        this.position = idx;
        switch (this.kind) {
            case 0:
                {
                    ((ArrayMap2) this.source).removeAt(idx);
                    break;
                }
            case 1:
                {
                    ((ArrayMap2) this.source).removeAt(idx);
                    break;
                }
            default:
                {
                    ((ValueArray) this.source).removeAt(idx);
                    break;
                }
        }
        this.size--;
        this.canRemove = false;
    }

    public ArrayMapIterator(ValueArray array) {
        this(array.count);
        this.kind = 2;
        this.source = array;
    }

    public ArrayMapIterator(ArrayMap2 map, int kind) {
        this(map.count);
        this.kind = kind;
        this.source = map;
    }
}
