package kotlin.jvm.internal;

import kotlin.reflect.KType;

/**
 * Reflection helpers under the name the program's factories call them by: c gives the type of a
 * class without type arguments, as typeOf does for it (navigation type maps are keyed by it).
 */
public final class y_2 {
    private y_2() {
    }

    public static KType c(Class<?> klass) {
        return Reflection.typeOf(klass);
    }
}
