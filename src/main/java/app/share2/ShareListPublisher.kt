package app.share2

import a70.e_2
import a70.j_2
import app.dalnora.connection.DeviceManager
import events.ShareRemovedEvent
import net.dalnora.model.events.StateRefreshEvent
import app.model.ShareItem
import com.google.android.gms.internal.measurement.b5_2
import kotlinx.coroutines.channels.BufferOverflow
import sn.d1_2
import sn.n_2

class ShareListPublisher(
    val director: DeviceManager,
    eventBus: e_2,
) {
    val sharesFlow: d1_2<List<ShareItem>>

    init {
        eventBus.h(this)
        // When the buffer fills, older share lists are dropped instead of suspending the
        // publisher.
        sharesFlow = n_2.b(BufferOverflow.DROP_OLDEST, 2)
        sharesFlow.j(collectShares())
    }

    fun collectShares(): ArrayList<ShareItem> {
        // Builds a fresh list on each call; shares that the mapping turns into null are left out.
        return director.shares.mapNotNullTo(ArrayList()) { (_, share) -> b5_2.X(share) }
    }

    @j_2
    internal fun onShareRemoved(shareRemovedEvent: ShareRemovedEvent) {
        sharesFlow.j(collectShares())
    }

    @j_2
    internal fun onStateRefresh(stateRefreshEvent: StateRefreshEvent) {
        sharesFlow.j(collectShares())
    }
}
