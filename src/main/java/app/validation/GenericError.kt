package app.validation

/** A failure without a more specific cause; it is the one that shows the failure dialog. */
data object GenericError : FormError
