/*
 * Event that carries the search view's current text as its query.
 */
package app.search.listener

data class SearchViewInputUpdate(
    val query: String
) : EvroTraFinishEvent()
