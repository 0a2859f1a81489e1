package feedback

/**
 * State of sending feedback, as SendFeedbackHandler kind 1 shows it: Normal (idle), Error (the
 * send failed; an error dialog is shown and the state goes back to Normal), Loading (sending), and
 * Success (sent; a snackbar is shown). The callers of this package name it EvroTraState.
 */
enum class FeedbackType {
    Normal,
    Error,
    Loading,
    Success,
}
