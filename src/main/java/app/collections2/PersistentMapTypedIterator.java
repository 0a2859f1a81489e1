/*
 * Reads one element per call from a buffer of key/value pairs and picks what to return by kind:
 * kind 0 gives a new PersistentMapEntryBase, kind 1 gives the key, and any other kind gives the
 * value.
 */
package app.collections2;

public final class PersistentMapTypedIterator extends PersistentMapIteratorBase
{
    public final int kind;

    public PersistentMapTypedIterator(int kind)
    {
        super();
        this.kind = kind;
    }

    // the buffer holds keys and values alternately
    @Override
    public final Object next()
    {
        // Example: for buffer [k0, v0, k1, v1] with index 0, kind 1 returns k0 and any other
        // nonzero kind returns v0; in every case index becomes 2.
        switch (this.kind)
        {
            case 0:
            {
                int index = this.index;
                this.index = index + 2;
                return new PersistentMapEntryBase(0, this.buffer[index], this.buffer[index + 1]);
            }
            case 1:
            {
                int index =    this.index;
                this.index = index + 2;
                return this.buffer[index];
            }
            default:
            {
                int index = this.index;
                this.index = index + 2;
                return this.buffer[index + 1];
            }
        }

    }

}
