package app.auth

/**
 * Account behind sign-in with a Google account (server provider type "google").
 */
data object GoogleAuthProvider : AuthProviderType
