package app.sources

/** An update that SuspendDispatch kind 14 turns into a list. */
interface SourceUpdate
