package exit

import reason.ExitReason

/** Exit sub-reason 22. */
object ExitReasonCode22 : ExitReason(22)
