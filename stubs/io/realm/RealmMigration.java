// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

/**
 * Upgrades a stored Realm to the configuration's schema version. Run when a Realm is opened on a
 * store whose version is older than the configuration's, inside a write transaction of a
 * DynamicRealm on that store; if it throws, the store is left as it was.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
