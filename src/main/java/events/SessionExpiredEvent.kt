package events

/**
 * Posted on the event bus when the server rejects the user's session; holders of the user's data
 * clear it.
 */
class SessionExpiredEvent
