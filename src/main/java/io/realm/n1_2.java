// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

/** The program's query results. */
public class n1_2<E> extends RealmResults<E> implements g0_2<E> {
    n1_2(Realm realm, RealmQuery<E> query) {
        super(realm, query);
    }

    /** A snapshot of the current objects. */
    public h0_2<E> b() {
        return new h0_2<>(this);
    }

    /** Deletes every object in the result; false when it was empty. */
    public boolean c() {
        return deleteAllFromRealm();
    }
}
