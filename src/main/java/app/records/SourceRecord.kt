package app.records

/** A record that SuspendDispatch kind 4 converts before emitting. */
interface SourceRecord
