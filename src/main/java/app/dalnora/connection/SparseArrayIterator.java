/*
 * Walks a LongSparseArray's values by index, in ascending key order.
 */
package app.dalnora.connection;

import android.util.LongSparseArray;

import java.util.Iterator;

public final class SparseArrayIterator implements Iterator {
    public final LongSparseArray array;
    public int index;
    
    public SparseArrayIterator(LongSparseArray longSparseArray) {
        this.array = longSparseArray;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.size();
    }

    @Override
    public final Object next() {
        // next() does not check hasNext, and hasNext reads the array's current size on each call.
        // Values added or removed mid-walk therefore shift what is returned.
        int i = this.index;
        this.index = i + 1;
        return this.array.valueAt(i);
    }

    @Override
    public final void remove() {
        // Removal is unsupported, so loops over the registry's map views cannot change the maps.
        throw new UnsupportedOperationException();
    }
}
