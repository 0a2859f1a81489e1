package sync

/** What the network sync reports to NetworkSyncEventsReporter: the start and the end of a run. */
enum class SyncEvent {
    SYNC_START,
    SYNC_END
}
