package app.cache.weak;

import callbacks.AuthCallback;

import functions.Mapper;

import java.util.Map;

/**
 * Tests or unwraps weak references, depending on {@link #kind}.
 *
 * Kind 0: true if the value of a map entry has not been cleared. Kind 1: the referenced
 * {@code AuthCallback}. Any other kind: true if the reference has not been cleared.
 */
public final class ReferenceMapper implements Mapper {

    public final int kind;

    /**
     * Creates a mapper of the given kind.
     *
     * @param kind selects the operation
     */
    public ReferenceMapper(int kind) {
        this.kind = kind;
    }

    /** {@inheritDoc} */
    @Override
    public final Object apply(Object o) {
        // Kind 0 expects a Map.Entry whose value is a WeakEntryReference. Every other kind expects
        // the WeakEntryReference itself.
        switch (kind) {
            case 0:
                return !(((WeakEntryReference) ((Map.Entry) o).getValue()).get() == null);
            case 1:
                return (AuthCallback) ((WeakEntryReference) o).get();
            // Kind 2, used by WeakCache.values, falls into this branch.
            default:
                return !(((WeakEntryReference) o).get() == null);
        }
    }
}
