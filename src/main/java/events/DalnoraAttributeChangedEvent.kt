package events

/**
 * Posted on the event bus when an attribute of a tracker changed (its connection attempt, state
 * or settings); [item] is the changed tracker.
 */
class DalnoraAttributeChangedEvent(val item: Any?)
