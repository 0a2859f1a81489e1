package app.events

/** An event that SuspendDispatch kind 3 lets through. */
interface UpdateEvent
