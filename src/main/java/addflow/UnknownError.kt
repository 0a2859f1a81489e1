package addflow

/** Add-tracker flow step: Adding the tracker failed for another reason. */
data object UnknownError
