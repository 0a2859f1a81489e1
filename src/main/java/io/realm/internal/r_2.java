// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm.internal;

import java.util.Iterator;

/** An iterator over stored objects. */
public interface r_2<E> extends Iterator<E> {
}
