/*
 * Records an app exit the user requested: time, sub-reason and info.
 */
package exit

import reason.ExitReason
import java.util.Date

data class UserRequestedAppExit(
    val exitAt: Date,
    val subReason: ExitReason,
    val info: String,
)
