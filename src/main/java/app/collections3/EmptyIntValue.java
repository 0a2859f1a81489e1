/*
 * Holds the int constant 0; loading the class constructs a MutableIntObjectMap with capacity 0.
 */
package app.collections3;

import androidx.collection.MutableIntObjectMap;

public abstract class EmptyIntValue {
    public static final int emptyInt;

    static {
        emptyInt = 0;
        new MutableIntObjectMap(0);
    }
}
