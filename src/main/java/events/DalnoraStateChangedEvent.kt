package events

/**
 * Posted on the event bus when the connection state of a tracker changed, so lists of trackers
 * refresh.
 */
class DalnoraStateChangedEvent
