// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class OsObjectStore {
    private OsObjectStore() {
    }

    /**
     * Runs action with no Realm of this path open; false (action not run) while one is open. The
     * program calls this as a(configuration, action).
     */
    public static boolean a(RealmConfiguration configuration, Runnable action) {
        synchronized (Realm.class) {
            if (Realm.isOpen(configuration)) {
                return false;
            }
            action.run();
            return true;
        }
    }
}
