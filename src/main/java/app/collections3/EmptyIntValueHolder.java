/*
 * Holds the int constant 0; loading this class also constructs a MutableObjectIntMap with capacity
 * 0.
 */
package app.collections3;

import androidx.collection.MutableObjectIntMap;

public abstract class EmptyIntValueHolder {
    public static final int emptyIntValue;

    static {
        emptyIntValue = 0;
        new MutableObjectIntMap(0);
    }
}
