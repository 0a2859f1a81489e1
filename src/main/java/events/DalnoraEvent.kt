package events

/**
 * An event of one tracker that flows of device events filter by kind (EventTypeB, EventTypeC, ...).
 */
interface DalnoraEvent
