/*
 * Runs one pass by delegating to readNotificationCount on runner, adding no logic of its own.
 */
package outofrange

class OutOfRangeRunner(
    private val runner: OutOfRangeControl
) {
    suspend fun run() {
        runner.readNotificationCount()
    }
}
