// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The classes of a store's dynamic schema, changed through a DynamicRealm in a write transaction. */
public class RealmSchema {
    protected final DynamicRealm realm;

    protected RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    private Map<String, RealmObjectSchema.Table> tables() {
        realm.checkIfValid();
        return realm.store.tables;
    }

    private void write() {
        realm.checkIfValid();
        realm.store.requireWrite();
        realm.store.version++;
    }

    /** The named class, or null when the store has no such class. */
    public RealmObjectSchema get(String className) {
        RealmObjectSchema.Table table = tables().get(className);
        return table == null ? null : new RealmObjectSchema(realm, table);
    }

    public boolean contains(String className) {
        return tables().containsKey(className);
    }

    /** Adds a class with no fields. */
    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        write();
        if (tables().containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema.Table table = new RealmObjectSchema.Table(className);
        tables().put(className, table);
        return new RealmObjectSchema(realm, table);
    }

    /** Removes a class and its objects; refused while a field of another class links to it. */
    public void remove(String className) {
        write();
        RealmObjectSchema.Table table = tables().get(className);
        if (table == null) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        for (RealmObjectSchema.Table other : tables().values()) {
            if (other == table) {
                continue;
            }
            for (Map.Entry<String, RealmObjectSchema.Column> column : other.columns.entrySet()) {
                if (column.getValue().linked == table) {
                    throw new IllegalStateException("Cannot remove class '" + className + "': field '" + column.getKey()
                            + "' of class '" + other.name + "' links to it.");
                }
            }
        }
        for (RealmObjectSchema.Row row : table.rows) {
            row.deleted = true;
        }
        tables().remove(className);
    }

    /** Renames a class; its fields, objects and the links to it stay. */
    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        write();
        RealmObjectSchema.Table table = tables().get(oldClassName);
        if (table == null) {
            throw new IllegalArgumentException(oldClassName + " cannot be renamed because it doesn't exist.");
        }
        if (tables().containsKey(newClassName)) {
            throw new IllegalArgumentException(oldClassName + " cannot be renamed because the new class already exists: " + newClassName);
        }
        Map<String, RealmObjectSchema.Table> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, RealmObjectSchema.Table> entry : tables().entrySet()) {
            renamed.put(entry.getKey().equals(oldClassName) ? newClassName : entry.getKey(), entry.getValue());
        }
        tables().clear();
        tables().putAll(renamed);
        table.name = newClassName;
        return new RealmObjectSchema(realm, table);
    }

    /** The names of the classes, in the order they were created. */
    public List<String> getClassNames() {
        return new java.util.ArrayList<>(tables().keySet());
    }
}
