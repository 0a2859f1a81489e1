package events

/**
 * Posted on the event bus once the user has logged in; views that depend on the session refresh.
 */
class UserLoggedInEvent
