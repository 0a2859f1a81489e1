package widgetchooser

/**
 * The chooser state for a user who is not signed in: no list, and the log-in error.
 */
object LoggedOutState : ChooserUiState(emptyList(), ChooserError.NOT_LOGGED_IN)
