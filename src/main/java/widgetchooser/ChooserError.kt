package widgetchooser

/**
 * Why the widget chooser shows its error panel instead of the list of dalnoras.
 */
enum class ChooserError {
    /** The account has no dalnora to put on the widget. */
    NO_CHIPOLOS,

    /** No user is signed in, so there is nothing to choose from. */
    NOT_LOGGED_IN
}
