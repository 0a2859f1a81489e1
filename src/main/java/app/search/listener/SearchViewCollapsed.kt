package app.search.listener

/**
 * Sent when the search view closes and gives up the keyboard.
 */
data object SearchViewCollapsed : EvroTraFinishEvent()
