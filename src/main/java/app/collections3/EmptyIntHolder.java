/*
 * Holds the int constant 0; loading this class also constructs a MutableIntIntMap with capacity 0.
 */
package app.collections3;

import androidx.collection.MutableIntIntMap;

public abstract class EmptyIntHolder {
    public static final int emptyIntHolder;

    static {
        emptyIntHolder = 0;
        new MutableIntIntMap(0);
    }
}
