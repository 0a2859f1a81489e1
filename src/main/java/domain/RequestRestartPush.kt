package domain

/**
 * Asks the server to send this device a push that restarts the app's background service. The
 * worker that runs the request is given this abstraction; RequestRestartPushImpl does the work.
 */
interface RequestRestartPush
