package events

/** The event that carries a new name for the tracker. */
data class EventTypeO(val name: String) : DalnoraEvent
