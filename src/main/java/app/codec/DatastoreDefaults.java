/*
 * Loading this class sets version to 0 and passes Initializer(6) to j1_2.e.
 */
package app.codec;

import androidx.datastore.preferences.protobuf.j1_2;

import misc.Initializer;

public abstract class DatastoreDefaults {
    public static final int version;

    static {
        version = 0;
        j1_2.e(new Initializer(6));
    }
}
