package app.data.connection;

import android.content.Context;

import coroutines.Cancellable;
import coroutines.RingJobHolder;
import coroutines.TaskScope;

import mapping.Store;

public final class ConnectionManager {
    public final Context context;
    public final TaskScope config;
    /**
     * Volatile, so reads outside the lock see the latest value. disconnect writes it only under
     * the lock.
     */
    public volatile RingJobHolder cachedSession;
    public final Store store;

    public ConnectionManager(Context context, TaskScope scope, Store store) {
        this.context = context;
        this.config = scope;
        this.store = store;
    }

    public final void disconnect() {
        // The lock makes cancel-and-clear one step, so concurrent callers cancel a session at most
        // once. With no session, nothing happens.
        synchronized (this) {
            Cancellable currentSession = this.cachedSession;
            if (currentSession != null) {
                currentSession.cancel(null);
                this.cachedSession = null;
            }
        }
    }
}
