package app.search.state

/**
 * The search is not running: the Dalnora was not found, or the re-pair was canceled during a
 * search (SearchStateCollector, resetState).
 */
object AuthState : ActiveSearchState
