/*
 * Concrete builder iterator whose behavior comes entirely from PersistentMapBuilderIteratorBase
 * and the given path.
 */
package app.collections2;

public final class PersistentMapBuilderIterator extends PersistentMapBuilderIteratorBase
{

    public PersistentMapBuilderIterator(PersistentMapBuilder builder, PersistentMapIteratorBase[] path)
    {
        super(builder, path);
    }
}
