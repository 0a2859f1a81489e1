package app.dalnora.setup

/** The quick pair state once pairing was cancelled, which closes the screen. */
internal data object EvroTraFinishEvent : BaseFailure
