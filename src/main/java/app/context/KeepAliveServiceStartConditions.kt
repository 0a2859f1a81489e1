/*
 * Holds whether any needed permission is present, plus an optional foreground service type.
 */
package app.context

import net.dalnora.app.keepalive.helper.ForegroundServiceType

data class KeepAliveServiceStartConditions(
    val hasAnyNeededPermissions: Boolean,
    val foregroundServiceType: ForegroundServiceType?,
)
