// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

/** Told after each committed write transaction that may have changed what it watches. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
