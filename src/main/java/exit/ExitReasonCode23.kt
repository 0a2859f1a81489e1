package exit

import reason.ExitReason

/** Exit sub-reason 23. */
object ExitReasonCode23 : ExitReason(23)
