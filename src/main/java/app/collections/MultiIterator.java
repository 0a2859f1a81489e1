/*
 * Adapts three sources to one Iterator, chosen by the constructor and recorded in kind, which
 * every method switches on. For a MappedIterable or MappedSource, items are passed through that
 * source's mapper as they are returned. For a ChildIterator over views, the tree is walked
 * depth-first in pre-order. In that walk, source is a list of saved parent-level iterators and
 * delegate is the iterator now being read.
 */
package app.collections;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import app.sequence.MappedSource;
import app.text.keys.ChildIterator;

/**
 * Iterates a mapped collection, a mapped source, or a view tree depth-first, depending on the
 * constructor used. Only the mapped collection supports {@link #remove()}.
 */
public final class MultiIterator implements Iterator, KMappedMarker {
    public final Object source;
    public final int kind;

    /**
     * Not final because the view walk replaces it each time it moves down into children or back up
     * a level.
     */
    public Iterator delegate;

    public MultiIterator(ChildIterator children) {
        kind = 2;
        source = new ArrayList<>();
        delegate = children;
    }

    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0:
                return delegate.hasNext();
            case 1:
                return delegate.hasNext();
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 0:
                return ((MappedIterable) source).mapper.invoke(delegate.next());
            case 1:
                return ((MappedSource) source).mapper.invoke(delegate.next());
            default:
                Object result = delegate.next();
                ArrayList<Iterator> pendingIterators = (ArrayList<Iterator>) source;
                View current = (View) result;
                ViewGroup currently = current instanceof ViewGroup ? (ViewGroup)current : null;
                // Only a ViewGroup gets a child iterator; any other view takes the else branch
                // like a leaf.
                Iterator iterator = currently != null ? new ChildIterator(currently, 8) : null;
                // A ViewGroup with no children is treated as a leaf, so nothing is saved for it.
                if (iterator != null && iterator.hasNext()) {
                    // descend into the children, resuming the current level afterwards
                    pendingIterators.add(delegate);
                    delegate = iterator;
                } else {
                    // Runs only while delegate is exhausted and saved iterators remain; once the
                    // whole tree is done, delegate stays exhausted and hasNext() returns false.
                    while (!delegate.hasNext() && !pendingIterators.isEmpty()) {
                        delegate =
                                (Iterator)
                                        pm.m_2.t0(
                                                pendingIterators);
                        pm.m_2.C0(
                                pendingIterators);
                    }
                }
                // The view is returned before any of its children are visited, which gives
                // pre-order.
                return result;
        }
    }

    @Override
    public void remove() {
        switch (kind) {
            case 0:
                // Goes to the underlying collection's iterator, which removes the item last
                // returned by next().
                delegate.remove();
                return;
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public MultiIterator(MappedIterable items) {
        kind = 0;
        source = items;
        delegate =  items.items.iterator();
    }

    public MultiIterator(MappedSource mapped) {
        kind = 1;
        source = mapped;
        delegate =  mapped.items.iterator();
    }
}
