/*
 * Supplies randomness from the calling thread's ThreadLocalRandom, not a shared Random. Both long
 * methods return values from 0 up to, but not including, 1000.
 */
package app.random

import app.util.random.JavaRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : JavaRandomSource() {
    override fun nextLongSafe(): Long {
        return ThreadLocalRandom.current().nextLong(1000L)
    }

    override fun nextLongBounded(): Long {
        return ThreadLocalRandom.current().nextLong(0L, 1000L)
    }

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
