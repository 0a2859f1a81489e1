package app.model6

/**
 * One of the pairing help-sheet events (EventMarker values); StateDispatcher kind 0 matches it by
 * type and runs the error action for it, as for ErrorStateB and ErrorStateC.
 */
class ErrorStateA : EventMarker
