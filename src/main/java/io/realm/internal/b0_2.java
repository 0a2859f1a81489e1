// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm.internal;

/** A stored object read and written by column key (the program's Row). */
public interface b0_2 {
    /** The key of the named column. */
    long s(String fieldName);

    /** The bytes of a BINARY column. */
    byte[] z(long columnKey);

    /** Sets an INTEGER column. */
    void m(long columnKey, long value);
}
