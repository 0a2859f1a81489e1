package errors

/** The server failed while adding the tracker. */
data object ServerAddError : AddError
