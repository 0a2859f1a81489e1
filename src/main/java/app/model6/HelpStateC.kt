package app.model6

/**
 * One of the pairing help-sheet events (EventMarker values): StateDispatcher kind 0 runs the help
 * action for the three HelpState values and the error action for the three ErrorState values.
 */
object HelpStateC : EventMarker
