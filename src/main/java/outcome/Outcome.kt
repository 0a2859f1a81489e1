package outcome

/**
 * Result of an operation that can fail: a Success carrying the value it produced, or a Failure
 * carrying why it failed. Callers tell them apart with `is Success` / `is Failure`.
 */
sealed interface Outcome
