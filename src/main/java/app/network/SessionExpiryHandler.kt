package app.network

import app.ui.func.ThunkFunction

/**
 * Receives the callback that runs when the server reports the session as expired; DeviceManager
 * sets it to its invalid-session handling.
 */
interface SessionExpiryHandler {
    var sessionExpiredCallback: ThunkFunction<*>?
}
