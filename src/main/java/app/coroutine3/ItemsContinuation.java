/*
 * Keeps the locals of ConfigOperations.processItems between suspensions; resuming through v stores
 * the value, sets the sign bit of label and calls processItems again with this object as its only
 * non-null argument.
 */
package app.coroutine3;

import java.util.Iterator;
import java.util.List;

public final class ItemsContinuation extends um.c_2 {
    public TextLayoutState state;
    public xk.g_2 source;
    public sk.c_2 client;
    public List items;
    public Object input;
    public Iterator iterator;
    public Object result;
    public int label;

    public ItemsContinuation(sm.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object v(Object value) {
        this.result = value;
        // Sets only the sign bit and keeps the low bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return ConfigOperations.processItems(null, null, null, null, null, this);
    }
}
