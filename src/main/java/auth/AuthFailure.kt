package auth

/** The credential was of a type sign-in does not accept. */
data object AuthFailure : AuthResult
