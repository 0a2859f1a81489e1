// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm.internal;

/**
 * A generated proxy of a model class. The in-memory stand-in stores plain model objects, so no
 * object is a z_2; the models' "this instanceof z_2" checks are simply false.
 */
public interface z_2 {
    /** Prepares the proxy's state on construction. */
    void h();
}
