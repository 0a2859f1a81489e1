package exit

import reason.ExitReason

/** Exit sub-reason 21. */
object ExitReasonCode21 : ExitReason(21)
