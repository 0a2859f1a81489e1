/*
 * Primitive int iterator over an IntContainer that reads by index from 0. It asks the container
 * for its size on every hasNext call, so a container that grows during iteration is still read to
 * its end.
 */
package app.collections3;

public final class IntIterator extends kotlin.collections.IntIterator {
    public int index;
    public final IntContainer source;

    public IntIterator(IntContainer source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.size();
    }

    @Override
    public final int nextInt() {
        int current = this.index++;
        return this.source.get(current);
    }
}
