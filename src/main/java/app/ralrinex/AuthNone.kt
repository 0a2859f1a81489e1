package app.ralrinex

/**
 * State published while nothing is ringing.
 */
data object AuthNone : PlaybackMarker
