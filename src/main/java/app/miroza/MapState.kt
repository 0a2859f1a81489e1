package app.miroza

/** What the tracker-on-map screen shows: Loading until the first place arrives, then Idle. */
sealed class MapState {
    /** No place has been received yet. */
    data object Loading : MapState()
}
