/*
 * Service connection passed when KeepAliveService is bound; it does nothing but log at level 4
 * under the "Lifecycle" tag when the binding connects and when it drops.
 */
package app.keepalive

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.logging.Logger2

class KeepAliveServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        if (Logger2.isLoggable(4)) {
            Logger2.logTagged(4, "Lifecycle", "KeepAliveService bound")
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        if (Logger2.isLoggable(4)) {
            Logger2.logTagged(4, "Lifecycle", "KeepAliveService unbound")
        }
    }
}
