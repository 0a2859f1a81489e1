/*
 * Groups a coroutine dispatcher, a coroutine scope and a DeviceAlertPair into one immutable
 * object. The constructor takes them in the order dispatcher, scope, pair, which differs from the
 * order of the field declarations.
 */
package app.repository;

import app.account.DeviceAlertPair;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class RepositoryBundle {
    public final CoroutineDispatcher localStore;
    public final DeviceAlertPair syncScheduler;
    public final CoroutineScope remoteService;

    public RepositoryBundle(CoroutineDispatcher executor, CoroutineScope remoteService, DeviceAlertPair syncScheduler) {
        this.remoteService = remoteService;
        this.localStore = executor;
        this.syncScheduler = syncScheduler;
    }
}
