package outofrange

/**
 * Outcome of the location check of an out-of-range session: the phone has moved significantly
 * away from where the dalnora was last located ([CHANGED]), or no usable location of the dalnora
 * or of the phone could be had ([UNAVAILABLE]).
 */
enum class LocationCheckResult {
    CHANGED,
    UNAVAILABLE,
}
