package workflows

/** Result of removing a tracker: it was not removed (unknown locally, or the server refused). */
data object NotRemoved
