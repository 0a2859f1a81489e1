package app.auth.facebook

/** Signing in with Facebook failed. */
data object FacebookAuthError : AuthError
