package app.collections1;

import java.util.AbstractMap;
import java.util.Set;

/**
 * Base of the immutable maps: size and entrySet come from getSize and getEntries. Every mutating
 * method of AbstractMap keeps throwing UnsupportedOperationException.
 */
public abstract class AbstractPersistentMap extends AbstractMap {

    public abstract int getSize();

    public abstract Set getEntries();

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Set entrySet() {
        return getEntries();
    }
}
