package app.ui.consent

/**
 * What the last-known-location sheet shows: still loading, or the loaded [Loaded] contents.
 */
interface LocationSheetState
