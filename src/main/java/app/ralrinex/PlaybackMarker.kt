package app.ralrinex

/**
 * Ring state published by RalriNexController: AuthNone while nothing rings, Ringing while it rings.
 */
sealed interface PlaybackMarker
