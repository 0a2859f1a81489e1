package app.compose.ui

/** The state a text field's label and line animate between. */
enum class InputPhase {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty,
}
