/*
 * Keeps a replayed flow of the current share items, rebuilt from the device manager's shares
 * whenever a share-removed or state-refresh event arrives on the event bus. New collectors get the
 * latest list at once.
 */
package app.share2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.dalnora.connection.DeviceManager
import events.ShareRemovedEvent
import net.dalnora.model.events.StateRefreshEvent
import app.model.ShareItem
import com.google.android.gms.internal.measurement.b5_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ShareListPublisher(
    val director: DeviceManager,
    eventBus: EventBus,
) {
    val sharesFlow: MutableSharedFlow<List<ShareItem>>

    init {
        eventBus.register(this)
        // With replay 1 and DROP_OLDEST, tryEmit never suspends or fails, and a newer list
        // replaces an unread older one.
        sharesFlow = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        sharesFlow.tryEmit(collectShares())
    }

    fun collectShares(): ArrayList<ShareItem> {
        return director.shares.mapNotNullTo(ArrayList()) { (_, share) -> b5_2.X(share) }
    }

    /**
     * Both handlers rebuild the whole list rather than patching it, so each emission mirrors
     * director.shares at that moment.
     */
    @Subscribe
    internal fun onShareRemoved(shareRemovedEvent: ShareRemovedEvent) {
        sharesFlow.tryEmit(collectShares())
    }

    @Subscribe
    internal fun onStateRefresh(stateRefreshEvent: StateRefreshEvent) {
        sharesFlow.tryEmit(collectShares())
    }
}
