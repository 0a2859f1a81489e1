// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

/** Base class of the program's model classes that are not RealmObject subclasses by name. */
public abstract class i1_2 extends RealmObject implements f1_2 {
}
