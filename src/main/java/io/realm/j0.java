// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

/** A write transaction body, run by k0_2.a0. */
public interface j0 {
    void j(k0_2 realm);
}
