package clock

/**
 * Source of monotonic time: milliseconds since boot, including deep sleep.
 */
interface Clock {
    fun elapsedTime(): Long
}
