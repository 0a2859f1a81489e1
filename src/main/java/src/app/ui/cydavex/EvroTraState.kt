package app.ui.cydavex

/**
 * State of the ring-phone settings screen, as the activity's onStateChanged handles it: [Loaded]
 * with the settings to show, [EvroTraFinishEvent] to close the screen, or [AuthCallback], which
 * leaves the screen unchanged.
 */
sealed interface EvroTraState

/** The screen is to be closed. */
data object EvroTraFinishEvent : EvroTraState

/** No settings to show yet; the screen stays as it is. */
data object AuthCallback : EvroTraState
