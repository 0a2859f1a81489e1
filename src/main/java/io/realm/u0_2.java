// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

/** Told when watched data changes; a receives the changed results or object. */
public interface u0_2 {
    void a(Object changed);
}
