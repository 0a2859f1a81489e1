package app.dalnora.error

/** Looking up a dalnora by its id failed: the server knows no dalnora of that id (error code 42). */
data object DalnoraLookupNotFoundError
