package events

/**
 * Posted on the event bus after a tracker was removed, so lists of trackers refresh.
 */
class DalnoraRemovedEvent
