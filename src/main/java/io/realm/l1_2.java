// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

/** A migration step run on every stored object of a class (RealmObjectSchema.transform); d receives each. */
public interface l1_2 extends RealmObjectSchema.Function {
    void d(p_2 record);

    @Override
    default void apply(DynamicRealmObject obj) {
        d((p_2) obj);
    }
}
