// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

/** A stored model. */
public interface f1_2 extends RealmModel {
}
