// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

import io.realm.exceptions.RealmException;

/**
 * A Realm that reads and writes objects by class and field name (the store's dynamic schema)
 * instead of through model classes. Opening one never migrates. A migration receives one on the
 * store being migrated. The program's DynamicRealm is io.realm.m_2, so instances are m_2. Its
 * objects are io.realm.p_2, its schema io.realm.u_2. Like the real DynamicRealm it extends the
 * program's Realm base (io.realm.e_2).
 */
public class DynamicRealm extends e_2 {
    private RealmSchema schema;

    protected DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new m_2(configuration);
    }

    @Override
    boolean isDynamic() {
        return true;
    }

    public RealmSchema getSchema() {
        checkIfValid();
        if (schema == null) {
            schema = newSchema();
        }
        return schema;
    }

    /** The schema handle of this Realm (the program's is u_2). */
    protected RealmSchema newSchema() {
        return new RealmSchema(this);
    }

    /** The object for a stored row (the program's is p_2). */
    protected DynamicRealmObject newObject(RealmObjectSchema.Row row) {
        return new DynamicRealmObject(this, row);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkIfValid();
        return new RealmQuery<>(this, className);
    }

    RealmObjectSchema.Table table(String className) {
        RealmObjectSchema.Table table = store.tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return table;
    }

    /** Stores a new object of a class that has no primary key, its fields at their defaults. */
    public DynamicRealmObject createObject(String className) {
        checkIfValid();
        store.requireWrite();
        RealmObjectSchema.Table table = table(className);
        if (table.primaryKey != null) {
            throw new RealmException("'" + className + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        RealmObjectSchema.Row row = table.newRow();
        store.version++;
        return newObject(row);
    }

    /** Stores a new object with the given primary key value, unique in its class. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkIfValid();
        store.requireWrite();
        RealmObjectSchema.Table table = table(className);
        if (table.primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        for (RealmObjectSchema.Row row : table.rows) {
            if (RealmQuery.same(row.values.get(table.primaryKey), primaryKeyValue)) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " .");
            }
        }
        RealmObjectSchema.Row row = table.newRow();
        DynamicRealmObject object = newObject(row);
        row.values.put(table.primaryKey, object.convert(table.primaryKey, table.column(table.primaryKey), primaryKeyValue));
        store.version++;
        return object;
    }
}
