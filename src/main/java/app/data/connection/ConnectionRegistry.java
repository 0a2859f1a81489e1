package app.data.connection;

import android.content.Context;

import coroutines.RingJobHolder;
import coroutines.TaskScope;

import java.util.LinkedHashMap;

import mapping.Store;

public final class ConnectionRegistry {
    public final Context context;
    public final TaskScope config;
    public final Store store;
    /**
     * Keeps insertion order. LinkedHashMap is not synchronized, so shared use needs outside
     * locking.
     */
    public final LinkedHashMap registry;
    public volatile RingJobHolder cachedSession;

    public ConnectionRegistry(Context context, TaskScope scope, Store store) {
        this.context = context;
        this.config = scope;
        this.store = store;
        this.registry = new LinkedHashMap();
    }
}
