package errors

/** Looking up the tracker failed for another reason. */
data object UnknownLookupError
