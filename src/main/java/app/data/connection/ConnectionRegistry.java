/*
 * Groups a context, a coroutine scope and a store with an empty devices map and a volatile session
 * Job; construction only stores the arguments.
 */
package app.data.connection;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.LinkedHashMap;

import mapping.Store;

public final class ConnectionRegistry {
    public final Context context;
    public final CoroutineScope config;
    public final Store store;
    /**
     * LinkedHashMap iterates in insertion order.
     */
    public final LinkedHashMap devices;
    public volatile Job cachedSession;

    public ConnectionRegistry(Context context, CoroutineScope scope, Store store) {
        this.context = context;
        this.config = scope;
        this.store = store;
        this.devices = new LinkedHashMap();
    }
}
