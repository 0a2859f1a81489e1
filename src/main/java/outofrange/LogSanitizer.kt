package outofrange

import format.toLogString

/**
 * Decorates the log lines of one out-of-range session so that every line names the dalnora it is
 * about. OutOfRangeCheckFactory creates one per session (kind 2, the only kind in use) and hands
 * the same instance to every part of that session.
 */
class LogSanitizer(
    val dalnora: OutOfRangeDalnora,
    val kind: Int,
) {
    /** The line followed by " | " and the dalnora, as in "Seen | Dalnora 'Keys' [AA:BB:...]". */
    fun sanitize(message: String): String = "$message | ${dalnora.toLogString()}"
}
