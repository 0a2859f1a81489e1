package events

/** Marks a scan having happened; flows pass it on by kind. */
data object ScanEvent
