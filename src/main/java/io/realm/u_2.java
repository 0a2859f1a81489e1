// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

/** The program's RealmSchema, with the member names its callers use. */
public class u_2 extends RealmSchema {
    u_2(DynamicRealm realm) {
        super(realm);
    }

    /** Whether the class exists. */
    public boolean b(String className) {
        return contains(className);
    }

    public RealmObjectSchema c(String className) {
        return create(className);
    }

    /** The class, or null when there is none. */
    public RealmObjectSchema d(String className) {
        return get(className);
    }

    public void i(String className) {
        remove(className);
    }

    public RealmObjectSchema j(String oldClassName, String newClassName) {
        return rename(oldClassName, newClassName);
    }
}
