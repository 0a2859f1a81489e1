package errors

/** The server refused the tracker as a conflict (it is already added). */
data object ConflictAddError : AddError
