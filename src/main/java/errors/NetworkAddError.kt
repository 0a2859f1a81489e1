package errors

/** Adding the tracker failed for lack of a network connection. */
data object NetworkAddError : AddError
