/*
 * Presents a BaseImmutableList in reverse order without copying it, by mapping each position i to
 * size - 1 - i in the wrapped list. Reversing it again returns the wrapped list itself instead of
 * adding a second wrapper.
 */
package collections;

import com.google.android.play.core.appupdate.b_2;

public final class ReverseImmutableList extends BaseImmutableList {
    public final transient BaseImmutableList forward;

    public ReverseImmutableList(BaseImmutableList forward) {
        this.forward = forward;
    }

    @Override
    public final boolean contains(Object object) {
        return forward.contains(object);
    }

    @Override
    public final BaseImmutableList reverse() {
        return forward;
    }

    @Override
    public final BaseImmutableList subList(int fromIndex, int toIndex) {
        b_2.M0(fromIndex, toIndex, forward.size());
        // The reversed range [from, to) maps to the forward range [size - to, size - from); with
        // size 5, subList(1, 3) takes forward subList(2, 4) and reverses that.
        return forward.subList(forward.size() - toIndex, forward.size() - fromIndex).reverse();
    }

    @Override
    public final Object get(int index) {
        b_2.L0(index, forward.size());
        // Index counted from the end of the forward list.
        return forward.get((forward.size() - 1) - index);
    }

    @Override
    public final int indexOf(Object object) {
        // The first match in reversed order is the last match going forward, which is why this
        // method uses lastIndexOf and lastIndexOf below uses indexOf.
        int lastIndexOf = forward.lastIndexOf(object);
        if (lastIndexOf >= 0) {
            return (forward.size() - 1) - lastIndexOf;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object object) {
        int indexOf = forward.indexOf(object);
        if (indexOf >= 0) {
            return (forward.size() - 1) - indexOf;
        }
        return -1;
    }

    @Override
    public final int size() {
        return forward.size();
    }

}
