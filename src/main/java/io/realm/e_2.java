// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

import android.content.Context;

/** The base of the program's Realm: the application context and the validity check. */
public abstract class e_2 extends Realm {
    /** The application context, set by k0_2.h0. */
    public static Context n0;

    protected e_2(RealmConfiguration configuration) {
        super(configuration);
    }

    /** Throws when this Realm is closed. */
    public void h() {
        checkIfValid();
    }
}
