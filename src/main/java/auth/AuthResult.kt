package auth

/** Outcome of a sign-in with a credential: a token, no result yet, or a failure. */
sealed interface AuthResult
