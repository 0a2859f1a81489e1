package app.events

/**
 * Posted on the event bus when the trackers' data must be fetched again.
 */
class DalnoraRefreshEvent
