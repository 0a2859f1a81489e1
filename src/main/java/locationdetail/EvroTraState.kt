package locationdetail

/**
 * What the saved-location detail screen shows: nothing yet (EvroTraIdle), a location
 * (NormalState), or the request to close the screen (EvroTraFinishEvent).
 */
sealed class EvroTraState

/** The state before the location has loaded; the screen changes nothing. */
data object EvroTraIdle : EvroTraState()

/** Closes the screen. */
data object EvroTraFinishEvent : EvroTraState()

/** Progress of deleting the shown location; NormalState holds null when no delete is running. */
enum class DeleteState {
    PENDING,
    FAILED,
}
