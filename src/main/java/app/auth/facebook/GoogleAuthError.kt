package app.auth.facebook

/** Signing in with Google failed. */
data object GoogleAuthError : AuthError
