// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

import io.realm.internal.r_2;
import java.util.Iterator;
import java.util.List;

/**
 * Walks a snapshot of the objects a collection held when the iterator was made, so the loop may
 * delete or change them.
 */
public class e0_2<E> implements r_2<E> {
    private final Iterator<E> items;

    public e0_2(List<E> collection) {
        this.items = new h0_2<>(collection).iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public E next() {
        return items.next();
    }
}
