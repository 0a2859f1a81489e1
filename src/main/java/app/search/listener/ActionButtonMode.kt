package app.search.listener

/**
 * What the search field's end button does: nothing (hidden), clear the text, or open the search.
 */
enum class ActionButtonMode {
    NONE,
    DELETE,
    SEARCH,
}
