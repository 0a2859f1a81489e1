package kotlin.jvm.internal;

import java.io.Serializable;

/**
 * An int variable shared by reference, so that a lambda or a suspended call can change it and
 * its creator reads the new value.
 */
public final class v_2 implements Serializable {
    public int X;

    @Override
    public String toString() {
        return String.valueOf(X);
    }
}
