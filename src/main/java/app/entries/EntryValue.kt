package app.entries

/** A value of the entry maps whose changes SuspendDispatch kind 7 reports. */
interface EntryValue
