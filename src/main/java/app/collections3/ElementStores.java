/*
 * Holds one shared MutableScatterSet built with initial capacity 0, plus a factory that returns a
 * new default-capacity set on each call.
 */
package app.collections3;

import androidx.collection.MutableScatterSet;

public abstract class ElementStores {
    public static final MutableScatterSet empty = new MutableScatterSet(0);

    public static final MutableScatterSet create() {
        return new MutableScatterSet();
    }
}
