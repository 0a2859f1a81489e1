package app.menu.data

/**
 * A plain menu action (cut, copy, paste, select all...): its label, an optional leading icon
 * resource (0 for none), and what a click does. The click gets the menu's host session, which the
 * action may close.
 */
class TextMenuAction(
    key: Any,
    val label: String,
    val leadingIcon: Int = 0,
    val onClick: (Any?) -> Unit,
) : TextMenuComponent(key)
