package app.dalnora.info

/**
 * Whether a shared tracker is currently connected to another person's phone: Connected names that
 * person, Disconnected names the last one it was connected to (when known).
 */
sealed class ShareConnectionState
