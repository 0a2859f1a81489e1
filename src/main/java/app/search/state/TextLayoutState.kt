package app.search.state

/** A result was shown and the re-pair was then canceled (SearchStateCollector, resetState). */
object TextLayoutState : SearchResultState
