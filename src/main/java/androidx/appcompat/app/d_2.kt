package androidx.appcompat.app

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.map.cluster.ClusterMapController

/**
 * Handler on [looper] that passes its messages to [owner]; [kind] says what the owner is:
 * - 2: a [ClusterMapController]; message 1 is its delayed clear of the selected marker.
 */
class d_2(val owner: Any, looper: Looper, val kind: Int) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (kind) {
            2 -> if (msg.what == 1) (owner as ClusterMapController).clearMarker()
            else -> super.handleMessage(msg)
        }
    }
}
