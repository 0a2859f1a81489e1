package workflows

/** Result of removing a tracker: it was removed (or was already gone from the server). */
data object Removed
