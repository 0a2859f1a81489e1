// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

/**
 * Base class of stored model classes. An object is managed once a Realm stores it (the Realm's own
 * copy, see Realm.copyToRealm); the static forms also accept models that only implement RealmModel.
 */
public abstract class RealmObject implements RealmModel {

    public static boolean isManaged(RealmModel object) {
        return object instanceof DynamicRealmObject || Realm.storeOf(object) != null;
    }

    public static boolean isValid(RealmModel object) {
        // An unmanaged object is always valid; a managed one until it is deleted.
        if (object instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) object).isRowValid();
        }
        return !(object instanceof RealmObject) || ((RealmObject) object).deleted == false;
    }

    /** Objects of this stand-in are never frozen (it has no frozen snapshots). */
    public static boolean isFrozen(RealmModel object) {
        return false;
    }

    public static void deleteFromRealm(RealmModel object) {
        if (object instanceof DynamicRealmObject) {
            ((DynamicRealmObject) object).deleteRow();
            return;
        }
        Realm.Store store = Realm.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }

    transient boolean deleted;

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /** deleteFromRealm in the form the program calls. */
    public final void o() {
        deleteFromRealm(this);
    }
}
