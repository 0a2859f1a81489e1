package errors

/** Why adding a tracker on the server failed: no network, a server error or a conflict. */
sealed interface AddError
