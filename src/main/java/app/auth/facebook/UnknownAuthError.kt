package app.auth.facebook

/** A social sign-in failed for a reason that is not known. */
data object UnknownAuthError : AuthError
