/*
 * Lets one object iterate either a LongSparseArray or an ArrayList of items, chosen by the type
 * code fixed at construction.
 */
package app.dalnora.connection;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemIterable implements Iterable {
    public final int type;
    public final Cloneable source;

    public ItemIterable(Cloneable obj, int i) {
        this.type = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        // Type 0 needs a LongSparseArray source and any other type needs an ArrayList. A mismatch
        // throws ClassCastException when iterator() is called.
        switch (type) {
            case 0:
                return new SparseArrayIterator((LongSparseArray) source);
            default:
                return ((ArrayList) source).iterator();
        }
    }
}
