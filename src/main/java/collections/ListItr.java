/*
 * A read-only cursor that moves both ways over a BaseImmutableList, with one index sitting between
 * elements. next reads the element at the index and then advances, while previous steps back and
 * then reads. add and set always throw UnsupportedOperationException. The list size is captured
 * once at construction, so the bounds that hasNext and hasPrevious test stay fixed for the whole
 * iteration.
 */
package collections;

import com.google.android.gms.internal.location.z_2;
import com.google.android.play.core.appupdate.b_2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListItr extends z_2 implements ListIterator {
    public final int size;
    public int index;
    public final BaseImmutableList list;

    public ListItr(BaseImmutableList list, int index) {
        super(2);
        final int size = list.size();
        // index may equal size, which puts the cursor after the last element; for a list of 3,
        // valid starting points are 0 through 3.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(b_2.N0(index, size, "index"));
        }
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return getElement(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Pre-decrement here matches the post-increment in next, so calling previous right
            // after next returns the same element again.
            return getElement(--this.index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

}
