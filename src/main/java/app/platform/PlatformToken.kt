package app.platform

/**
 * The token the server issues for this phone's platform registration ("platform-token"), kept in
 * the session. An empty stored value means the session has none.
 */
@JvmInline
value class PlatformToken(val value: String)
