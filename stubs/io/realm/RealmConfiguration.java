// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

/**
 * Names one in-memory store: Realms opened with configurations of the same path share their data.
 * The program builds these through its own builder (io.realm.v0_2).
 */
public class RealmConfiguration {
    /** The store's path ("name" under "dir"); read by the program as c. */
    public final String c;
    public final long schemaVersion;
    /**
     * The program's migration object. When it is a RealmMigration, a Realm opened on a store of
     * this path stored at an older schema version runs it (see Realm); a new store starts at
     * schemaVersion.
     */
    public final Object migration;
    /** Runs inside the first write transaction of a new store (the program's initial-data hook). */
    public final Realm.Transaction initialData;
    /** Writes objects into Realms of this configuration; read by the program as g. */
    public final io.realm.internal.RealmProxyMediator g = new io.realm.internal.RealmProxyMediator();

    public RealmConfiguration(String path, long schemaVersion, Object migration, Realm.Transaction initialData) {
        this.c = path;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
        this.initialData = initialData;
    }

    public String getPath() {
        return c;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RealmConfiguration && ((RealmConfiguration) other).c.equals(c)
                && ((RealmConfiguration) other).schemaVersion == schemaVersion;
    }

    @Override
    public int hashCode() {
        return c.hashCode() * 31 + Long.hashCode(schemaVersion);
    }
}
