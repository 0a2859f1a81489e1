package outofrange

/**
 * Outcome of the scans an out-of-range check runs for its dalnora: it was seen in one of them, or
 * in none.
 */
enum class ScanResult {
    SEEN,
    NOT_SEEN,
}
