// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

import android.content.Context;
import java.util.List;

/** The program's Realm, with the member names its callers use. */
public class k0_2 extends e_2 {
    /** Guards t0. */
    public static final Object s0 = new Object();
    /** The configuration RealmFactory opens; published by the application at start. */
    public static RealmConfiguration t0;

    /** Initialises Realm with the application context. */
    public static synchronized void h0(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // The application context the Realms' files go under (one per process; a test's new
        // application brings its own).
        Context application = context.getApplicationContext();
        n0 = application != null ? application : context;
    }

    public static k0_2 getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return cached(configuration, k0_2.class, k0_2::new);
    }

    /** A Realm on the published configuration t0. */
    public static k0_2 getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (s0) {
            // The application's start runs work in the background before it publishes the
            // configuration: a background thread that comes first waits for it, up to ten seconds.
            long deadline = System.currentTimeMillis() + 10000L;
            while (t0 == null && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()
                    && System.currentTimeMillis() < deadline) {
                try {
                    s0.wait(10L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            configuration = t0;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** The flags the callers read as l0. */
    public final io.realm.internal.OsSharedRealm l0 = sharedRealm;

    protected k0_2(RealmConfiguration configuration) {
        super(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> r0(Class<E> clazz) {
        return where(clazz);
    }

    public void a0(j0 transaction) {
        executeTransaction(realm -> transaction.j(this));
    }

    public boolean A() {
        return isInTransaction();
    }

    public void G(boolean autoRefresh) {
        setAutoRefresh(autoRefresh);
    }

    public <E extends RealmModel> E X(Class<E> clazz) {
        return createObject(clazz);
    }

    public <E extends RealmModel> E T(E object) {
        return copyToRealm(object);
    }

    public <E extends RealmModel> E P(E object) {
        return copyToRealmOrUpdate(object);
    }

    public void l0(RealmModel object) {
        insertOrUpdate(object);
    }

    public <E extends RealmModel> List<E> J(Iterable<E> objects) {
        return copyFromRealm(objects);
    }
}
