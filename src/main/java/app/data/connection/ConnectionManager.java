/*
 * Holds a context, a coroutine scope, a store and the current session Job; disconnect cancels that
 * Job and forgets it.
 */
package app.data.connection;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import mapping.Store;

public final class ConnectionManager {
    public final Context context;
    public final CoroutineScope config;
    public volatile Job cachedSession;
    public final Store store;

    public ConnectionManager(Context context, CoroutineScope scope, Store store) {
        this.context = context;
        this.config = scope;
        this.store = store;
    }

    public final void disconnect() {
        // The lock makes read, cancel and clear a single step, so concurrent disconnect calls
        // cancel a session only once; with no session the call does nothing.
        synchronized (this) {
            Job currentSession = this.cachedSession;
            if (currentSession != null) {
                currentSession.cancel(null);
                this.cachedSession = null;
            }
        }
    }
}
