/*
 * State holding the foreground service type, compared by startKeepAliveService before restarting.
 */
package app.keepalive

import net.dalnora.app.keepalive.helper.ForegroundServiceType

data class StartedInForeground(
    val foregroundServiceType: ForegroundServiceType?,
) : DalnoraModel
