package app.auth

/**
 * Account behind sign-in with a Facebook account (server provider type "facebook").
 */
data object FacebookAuthProvider : AuthProviderType
