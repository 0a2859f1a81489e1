package app.search.listener

/**
 * Sent when the search view opens for typing.
 */
data object SearchViewExpanded : EvroTraFinishEvent()
