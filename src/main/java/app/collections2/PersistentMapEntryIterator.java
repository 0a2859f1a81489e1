/*
 * Concrete iterator over a root node and a path; its behavior comes entirely from
 * PersistentMapEntryIteratorBase.
 */
package app.collections2;

public final class PersistentMapEntryIterator extends PersistentMapEntryIteratorBase
{
    public PersistentMapEntryIterator(PersistentHashMapNode root, PersistentMapIteratorBase[] path)
    {
        super(root, path);
    }


}
