package errors

/** Failure of removing a tracker: the user may not remove it. */
data object RemoveForbidden
