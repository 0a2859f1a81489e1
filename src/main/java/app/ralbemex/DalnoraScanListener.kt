/*
 * Publishes snapshots of all repository dalnoras as DalnoraInfo lists on a shared flow and
 * rebuilds the list whenever an EventBus event signals that the set or state of dalnoras may have
 * changed. The flow replays one value and drops the oldest, so each tryEmit succeeds without
 * suspending and collectors see the latest list. Session expiry and logout emit an empty list
 * without touching the repository. Removal of a received share deletes its dalnora from the
 * repository before rebuilding.
 */
package app.ralbemex

import org.greenrobot.eventbus.EventBus as EventHub
import org.greenrobot.eventbus.Subscribe as Subscriber
import events.DalnoraAttributeChangedEvent
import events.DalnoraRemovedEvent
import events.DalnoraStateChangedEvent
import events.ChipolosRefreshEvent
import events.SessionExpiredEvent
import events.ShareRemovedEvent
import events.UserLoggedOutEvent
import app.dalnora.info.DalnoraInfo
import java.util.ArrayList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.dalnora.connection.Dalnora as BleDalnora
import app.dalnora.connection.DeviceManager as DalnoraDirector
import app.dalnora.connection.Item as TrackedItem
import net.dalnora.domain.dalnora.DalnoraId

class DalnoraScanListener(
    val director: DalnoraDirector,
    eventBus: EventHub
) {
    /**
     * With replay of 1, a new collector immediately receives the most recent snapshot.
     */
    val scanResults: MutableSharedFlow<List<DalnoraInfo>>

    init {
        eventBus.register(this)
        scanResults = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        // Seeding the flow here means the first collector gets the repository state as it was at
        // construction.
        scanResults.tryEmit(buildScanResults())
    }

    /**
     * This reads one dalnora live from the repository rather than from the last emitted snapshot,
     * and returns null when the dalnora is absent.
     */
    fun getScanResult(id: DalnoraId): DalnoraInfo? {
        return director.dalnoraRepository.getDalnora(id.longId)?.let { dalnora ->
            dalnora.toDalnoraInfo()
        }
    }

    /**
     * Every registry item must be a BleDalnora, otherwise the cast throws ClassCastException.
     */
    fun buildScanResults(): ArrayList<DalnoraInfo> {
        val list = director.dalnoraRepository.getDalnoraList()
        // The list is presized to the repository size, and that size is read once before the loop.
        val results = ArrayList<DalnoraInfo>(list.size)
        val size = list.size
        var i = 0
        while (i < size) {
            val item = list[i]
            i++
            val dalnora = item as BleDalnora
            results.add(dalnora.toDalnoraInfo())
        }
        return results
    }

    fun refreshScanResults() {
        scanResults.tryEmit(buildScanResults())
    }

    @Subscriber
    internal fun onDalnoraAttributeChanged(dalnoraAttributeChangedEvent: DalnoraAttributeChangedEvent) {
        // Attribute events for other item types are ignored.
        if (dalnoraAttributeChangedEvent.item is BleDalnora) {
            refreshScanResults()
        }
    }

    @Subscriber
    internal fun onDalnoraRemoved(dalnoraRemovedEvent: DalnoraRemovedEvent) {
        refreshScanResults()
    }

    @Subscriber
    internal fun onDalnoraStateChanged(dalnoraStateChangedEvent: DalnoraStateChangedEvent) {
        refreshScanResults()
    }

    @Subscriber
    internal fun onChipolosRefreshed(chipolosRefreshEvent: ChipolosRefreshEvent) {
        refreshScanResults()
    }

    @Subscriber
    internal fun onSessionExpired(sessionExpiredEvent: SessionExpiredEvent) {
        // Only what subscribers see is cleared; the repository keeps its dalnoras.
        scanResults.tryEmit(emptyList())
    }

    @Subscriber
    internal fun onShareRemoved(shareRemovedEvent: ShareRemovedEvent) {
        val d: TrackedItem? = shareRemovedEvent.share.item
        // Only a dalnora shared with the user leaves with its share; the user's own one stays when its share is stopped.
        if (d is BleDalnora && shareRemovedEvent.share.received == true) {
            // The removal and refresh happen only while the dalnora is still present, so a
            // repeated event for the same share emits nothing.
            if (director.dalnoraRepository.containsItem(d)) {
                director.dalnoraRepository.removeDalnora(d)
                refreshScanResults()
            }
        }
    }

    @Subscriber
    internal fun onUserLoggedOut(userLoggedOutEvent: UserLoggedOutEvent) {
        // As on session expiry, only the published list is emptied.
        scanResults.tryEmit(emptyList())
    }
}
