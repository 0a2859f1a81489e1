package app.entries

/** A key of the entry maps whose changes SuspendDispatch kind 7 reports. */
interface EntryKey
