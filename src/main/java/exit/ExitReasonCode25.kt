package exit

import reason.ExitReason

/** Exit sub-reason 25. */
object ExitReasonCode25 : ExitReason(25)
