/*
 * Views a window of length elements that starts at offset inside a parent BaseImmutableList, and
 * translates every index by adding offset. Its internal array bounds are the parent's internal
 * offset shifted by offset.
 */
package collections;

import com.google.android.play.core.appupdate.b_2;

public final class SubList extends BaseImmutableList {
    public final BaseImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(BaseImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int internalOffset() {
        return this.parent.internalOffset() + this.offset;
    }

    @Override
    public final int internalEnd() {
        return this.parent.internalOffset() + this.offset + this.length;
    }

    @Override
    public final BaseImmutableList subList(int fromIndex, int toIndex) {
        b_2.M0(fromIndex, toIndex, this.length);
        // Both bounds are shifted by offset and the parent builds the result; range 1 to 2 with
        // offset 3 becomes parent range 4 to 5.
        return this.parent.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final Object get(int index) {
        b_2.L0(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

}
