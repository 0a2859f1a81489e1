// Copies of library internals that no code of the program calls, moved out of MutableCounter.kt; left out of the build.
package app.flow5

import channels.OverflowPolicy
import flow.MutableEventFlow
import flow.ValueFlow

class MutableCounter(
    replay: Int,
    bufferCapacity: Int,
    overflow: OverflowPolicy
) : MutableEventFlow<Int>(replay, bufferCapacity, overflow), ValueFlow<Int>
{
    fun increment(value: Int)
    {
        synchronized(this)
        {
            val array = buffer!!

            val index = replayIndex

            // Number of slots from replayIndex to the end. For example, head() 4, bufferSize 4 and
            // replayIndex 5 give 3.
            val size = (head() + bufferSize - index)
                .toInt()

            // Last replayed element in the circular buffer
            val current =
                array[(index + size - 1L)
                    .toInt()
                    and (array.size - 1)]

            // Int addition wraps on overflow. The lock is held across the read and tryEmit, so
            // concurrent increment calls cannot both add to the same old count.
            val count = (current as Int) + value
            tryEmit(count)
        }
    }

    override fun getValue(): Int
    {
        synchronized(this)
        {
            val array = buffer!!

            val index = replayIndex

            val size = (head() + bufferSize - index)
                .toInt()

            val value =
                array[(index + size - 1L)
                    .toInt()
                    and (array.size - 1)]

            return (value as Int)
        }
    }
}
