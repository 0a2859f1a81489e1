package com.google.android.gms.internal.location;

import java.util.Iterator;

/**
 * Base of the read-only iterators: remove is never supported. kind tells the merged subclasses
 * apart.
 */
public abstract class z_2 implements Iterator {
    public final int kind;

    protected z_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
