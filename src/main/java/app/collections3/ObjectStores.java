/*
 * Holds one shared MutableObjectList built with capacity 0, plus a factory that returns a new
 * default-capacity list on each call.
 */
package app.collections3;

import androidx.collection.MutableObjectList;

public abstract class ObjectStores {
    public static final MutableObjectList empty = new MutableObjectList(0);

    public static final MutableObjectList create() {
        return new MutableObjectList();
    }
}
