package app.sources

/** A batch that SuspendDispatch kind 13 turns into a list. */
interface SourceBatch
