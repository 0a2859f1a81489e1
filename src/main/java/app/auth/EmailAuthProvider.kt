package app.auth

/**
 * Account behind the app's own email and password sign-in (server provider type "dalnora").
 */
data object EmailAuthProvider : AuthProviderType
