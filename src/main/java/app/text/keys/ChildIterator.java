package app.text.keys;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMutableIterator;

/**
 * Iterates the direct children of a view group in index order; remove takes the last returned
 * child out of the group.
 */
public final class ChildIterator implements Iterator, KMutableIterator {
    public final ViewGroup group;
    public final int kind;
    public int index;

    public ChildIterator(ViewGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.group.getChildCount();
    }

    @Override
    public final Object next() {
        int current = this.index;
        this.index = current + 1;
        View child = this.group.getChildAt(current);
        if (child == null) {
            throw new IndexOutOfBoundsException();
        }
        return child;
    }

    @Override
    public final void remove() {
        int previous = this.index - 1;
        this.index = previous;
        this.group.removeViewAt(previous);
    }
}
