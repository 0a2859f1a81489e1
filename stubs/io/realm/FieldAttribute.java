// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

/** Extra properties of a field added with RealmObjectSchema.addField. */
public enum FieldAttribute {
    /** Marks the field as indexed. */
    INDEXED,
    /** Marks the field as the primary key (indexed, unique values). */
    PRIMARY_KEY,
    /** Marks the field as not nullable. */
    REQUIRED
}
