package events

/**
 * Posted on the event bus once the user has logged out; holders of the user's data clear it.
 */
class UserLoggedOutEvent
