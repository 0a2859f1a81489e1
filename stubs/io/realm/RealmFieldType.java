// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

/** The stored type of a field of the dynamic schema. */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    BINARY,
    DATE,
    FLOAT,
    DOUBLE,
    OBJECT,
    LIST
}
