// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;
import java.util.Map;

/** Writes model objects into a Realm; reached by the program as configuration.g. */
public class RealmProxyMediator {
    /**
     * Inserts object as a new stored object (the form the program calls). cache holds the objects
     * already inserted in this pass, so one reached twice is written once.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void l(Realm realm, RealmModel object, Map cache) {
        if (cache.containsKey(object)) {
            return;
        }
        realm.insert(object);
        cache.put(object, object);
    }
}
