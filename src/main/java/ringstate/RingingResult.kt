package ringstate

import app.ralrinex.AuthTokenValue

/**
 * Whether the phone is ringing: the ring state as the ringing screen shows it.
 */
sealed interface RingStateResult

/** Nothing is ringing. */
data object NotRingingResult : RingStateResult

/** The phone rings with [ringType]. */
data class RingingResult(val ringType: AuthTokenValue) : RingStateResult
