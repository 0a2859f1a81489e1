package app.search.listener

/**
 * A change of the search view that its owner is told about: expanded, collapsed, or a new query.
 */
sealed class EvroTraFinishEvent
