package app.validation

/** Why submitting a form failed. */
sealed interface FormError
