package app.events

/** An event that SuspendDispatch kind 10 lets through. */
interface StatusEvent
