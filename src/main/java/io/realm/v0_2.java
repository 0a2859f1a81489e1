// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

import android.content.Context;
import java.io.File;

/** Builds the program's RealmConfiguration; the fields are set directly by the caller. */
public class v0_2 {
    private final String directory;
    /** File name of the store. */
    public String b = "default.realm";
    /** Schema version. */
    public long c;
    /** The migration (a RealmMigration), run when a store stored at an older version is opened. */
    public Object d;
    /** Compact-on-launch callback; an in-memory store has no file to compact, so it is not called. */
    public Object j;
    /** Whether queries may run on the UI thread. */
    public boolean l;
    /** Whether writes may run on the UI thread. */
    public boolean m;
    /** Initial data, written in the first transaction of a new store. */
    public Realm.Transaction k;

    public v0_2(Context context) {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        this.directory = context.getFilesDir().getAbsolutePath();
    }

    public RealmConfiguration a() {
        return new RealmConfiguration(new File(directory, b).getAbsolutePath(), c, d, k);
    }
}
