/*
 * Holds one static, mutable ValueHolder shared by every caller, plus a fixed default holder.
 */
package app.coroutine6;

import app.model.ValueHolder;

public abstract class CoroutineConstants {

    public static ValueHolder currentValue;

    public static final ValueHolder DEFAULT_VALUE = new ValueHolder((Object) null, (Object) null, (Object) null, 11);
}
