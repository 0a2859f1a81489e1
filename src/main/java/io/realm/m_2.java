// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

/** The program's DynamicRealm (what a migration receives), with the member names its callers use. */
public class m_2 extends DynamicRealm {
    m_2(RealmConfiguration configuration) {
        super(configuration);
    }

    @Override
    protected RealmSchema newSchema() {
        return new u_2(this);
    }

    @Override
    protected DynamicRealmObject newObject(RealmObjectSchema.Row row) {
        return new p_2(this, row);
    }

    /** The schema; the same handle every call. */
    public u_2 x() {
        return (u_2) getSchema();
    }

    /** A query on the stored objects of a class. */
    public RealmQuery<DynamicRealmObject> J(String className) {
        return where(className);
    }
}
