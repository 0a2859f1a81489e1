package exit

import reason.ExitReason

/** Exit sub-reason 24. */
object ExitReasonCode24 : ExitReason(24)
