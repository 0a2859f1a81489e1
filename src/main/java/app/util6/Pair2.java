/*
 * Holds two objects; the constructors that omit one or both arguments fill the missing slots with
 * Unspecified.INSTANCE.
 */
package app.util6;

import defaults.Unspecified;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Pair2() {
        this(Unspecified.INSTANCE, Unspecified.INSTANCE);
    }

    public Pair2(Object first) {
        this(first, Unspecified.INSTANCE);
    }

}
