/*
 * Holds the int constant 0; loading this class also constructs a MutableIntList with capacity 0.
 */
package app.collections3;

import androidx.collection.MutableIntList;

public abstract class EmptyIntFieldHolder {
    public static final int emptyIntField;

    static {
        emptyIntField = 0;
        new MutableIntList(0);
    }
}
