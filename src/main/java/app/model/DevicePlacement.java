package app.model;

import io.realm.RealmObject;

/**
 * Realm model class of this module (DefaultRealmModuleMediator lists it). No caller reads or
 * writes a field of it; the cleanup of messaging.i_2 only deletes all its rows.
 */
public class DevicePlacement extends RealmObject {

    public DevicePlacement() {
    }
}
