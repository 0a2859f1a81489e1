package event

import events.Event

/** An event that is processed whatever the config says (DispatchHandler.processItem). */
interface ForcedEvent : Event
