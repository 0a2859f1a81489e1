package app.collections1;

import java.util.AbstractSet;

/** Base of the read-only set views of an immutable map; size comes from getSize. */
public abstract class AbstractPersistentValues extends AbstractSet {

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
