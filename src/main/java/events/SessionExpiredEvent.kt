package events

/**
 * Posted on the event bus when the server rejects the user's session; holders of the user's data
 * clear it. One class with the event DeviceManager posts, so these subscribers receive it.
 */
typealias SessionExpiredEvent = app.events.SessionExpiredEvent
