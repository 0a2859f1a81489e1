package app.widget

/** Widget states in which no tracker is shown, only a message. */
enum class DalnoraAppWidgetState {
    /** The user is logged out; the widget offers to log in. */
    NOT_LOGGED_IN,

    /** The widget's tracker is no longer among the user's devices. */
    DALNORA_REMOVED,
}
