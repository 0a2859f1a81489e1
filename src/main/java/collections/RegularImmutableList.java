/*
 * Backs an immutable list with a plain array in which only the first length slots count, and
 * exposes that array directly as internal storage starting at offset zero. EMPTY is one shared
 * zero-length instance.
 */
package collections;

import com.google.android.play.core.appupdate.b_2;

import java.util.Objects;

public final class RegularImmutableList extends BaseImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

    public final transient Object[] array;
    public final transient int length;

    public RegularImmutableList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final int internalEnd() {
        return this.length;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        Object[] objArr2 = this.array;
        int i = this.length;
        // Copies only the first length elements to the start of objArr and returns that count, so
        // objArr must hold at least length slots.
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final Object get(int index) {
        b_2.L0(index, length);
        Object obj = array[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

}
