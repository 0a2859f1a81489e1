package app.dalnora.setup

/** The quick pair state before pairing has started or failed. */
internal data object Initial : BaseFailure
