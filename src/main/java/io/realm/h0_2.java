// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** A fixed copy of a result's objects: deleting objects while walking it leaves it unchanged. */
public class h0_2<E> extends ArrayList<E> implements g0_2<E> {
    public h0_2(Collection<? extends E> items) {
        super(items);
    }

    /** Deletes every object of the snapshot from its Realm; the snapshot keeps them. */
    public boolean c() {
        for (E item : this) {
            RealmObject.deleteFromRealm((RealmModel) item);
        }
        return !isEmpty();
    }
}
