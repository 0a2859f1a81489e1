// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm.internal;

/**
 * One stored object of the dynamic schema, read and written by column key. A column key is the
 * field's position in its class; it stays valid until fields of the class are removed or added.
 */
public interface Row {
    /** The key of the named column; -1 when the class has no such field. */
    long getColumnKey(String fieldName);

    byte[] getBinaryByteArray(long columnKey);

    void setLong(long columnKey, long value);
}
