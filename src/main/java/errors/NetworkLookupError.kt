package errors

/** Looking up the tracker failed for lack of a network connection. */
data object NetworkLookupError
