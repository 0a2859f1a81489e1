package app.auth

/**
 * Kind of sign-in behind an account: the built-in email, Google and Facebook providers, or
 * [OtherAuthProvider] for any provider named by the server that the app does not know.
 */
sealed interface AuthProviderType
