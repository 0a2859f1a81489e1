package reason

/**
 * Sub-reason of an app exit recorded by the system (ApplicationExitInfo "subreason=").
 * Codes 21 to 25 have their own objects; any other code is held by exit.ExitReasonCode.
 */
abstract class ExitReason(val code: Int) {
    override fun toString(): String = "ExitReason($code)"
}
