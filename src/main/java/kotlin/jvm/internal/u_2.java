package kotlin.jvm.internal;

import java.io.Serializable;

/**
 * A float variable shared by reference, so that a lambda or a suspended call can change it and
 * its creator reads the new value.
 */
public final class u_2 implements Serializable {
    public float X;

    @Override
    public String toString() {
        return String.valueOf(X);
    }
}
