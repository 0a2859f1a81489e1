package events

/**
 * Posted on the event bus after the list of trackers was loaded again, so lists of trackers
 * refresh.
 */
class ChipolosRefreshEvent
