package exit

import reason.ExitReason

/** An exit sub-reason without its own object; [subReason] is the raw code. */
data class ExitReasonCode(val subReason: Int) : ExitReason(subReason)
