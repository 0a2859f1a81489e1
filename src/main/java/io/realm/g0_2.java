// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

import java.util.List;

/** An ordered collection of stored objects (results and their snapshots). */
public interface g0_2<E> extends List<E> {
    /** Deletes every object of the collection from its Realm; false when it was empty. */
    boolean c();
}
