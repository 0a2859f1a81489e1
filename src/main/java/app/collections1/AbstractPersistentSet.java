package app.collections1;

import java.util.AbstractSet;

/** Base of the mutable set views of a map builder; size comes from getSize. */
public abstract class AbstractPersistentSet extends AbstractSet {
    public final int kind;

    public AbstractPersistentSet(int kind) {
        this.kind = kind;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
