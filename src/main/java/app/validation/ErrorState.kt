/*
 * Wraps a FormError so it can be passed wherever a FormTag is expected.
 */
package app.validation

data class Error(val error: FormError) : FormTag
