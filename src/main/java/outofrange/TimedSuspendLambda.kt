package outofrange

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.sync5.Scanner

/**
 * Coroutine block that runs the scanner of [runner] on the scanner's dispatcher:
 * for [duration] plus the runner's extra duration in variant 0,
 * for six times [duration] otherwise.
 */
class TimedSuspendLambda(
    private val runner: ScanRunner,
    private val duration: Duration,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Any variant other than 0, including negative values, takes the second branch; the scanner's
     * result is returned.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant) {
            0 -> {
                val scanner: Scanner = runner.scanner
                val scanDuration = duration + runner.extraDuration
                return withContext(scanner.dispatcher) {
                    scanner.scan(scanDuration)
                }
            }
            else -> {
                val scanner: Scanner = runner.scanner
                // For example, a 10-second duration gives a 60-second scan.
                val scanDuration = duration * 6
                return withContext(scanner.dispatcher) {
                    scanner.scan(scanDuration)
                }
            }
        }
    }
}
