package addflow

/** Add-tracker flow end: the tracker was added. */
data class TrackerAdded(val tracker: AddedTracker)
