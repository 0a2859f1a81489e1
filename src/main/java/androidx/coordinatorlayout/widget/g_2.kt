package androidx.coordinatorlayout.widget

import deviceinfo.DeviceStatus
import java.io.File
import java.util.Comparator

// Holds several comparators; X selects which one is applied. All of them sort ascending.
class g_2(
    val X: Int,
) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int =
        when (X) {
            // Oldest file first: the address cache trims from the front, and reads touch a file,
            // so the entries read least recently go first.
            4 -> compareValues((o1 as File).lastModified(), (o2 as File).lastModified())
            // Devices in the order of their position.
            6 -> compareValues((o1 as DeviceStatus).position, (o2 as DeviceStatus).position)
            // Index columns (13) and their orders (14) by seqno, the entries' key, so both lists
            // line up position by position.
            13, 14 -> compareValues(
                (o1 as Map.Entry<*, *>).key as Int,
                (o2 as Map.Entry<*, *>).key as Int,
            )

            else -> throw IllegalArgumentException("No comparator of kind $X")
        }
}
