// Copies of library internals that no code of the program calls, moved out of a_2.kt; left out of the build.
package androidx.compose.foundation.lazy.layout

import android.util.Size
import androidx.compose.runtime.q0
import java.io.File
import java.util.Comparator

// Holds several comparators; X selects which one is applied.
class a_2(
    val X: Int,
) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int =
        when (X) {
            // Sorts descending by a, because o2 is passed first.
            0 -> compareValues(
                (o2 as q1_2).a,
                (o1 as q1_2).a,
            )

            1 -> compareValues((o1 as j0).index, (o2 as j0).index)
            2 -> compareValues((o1 as q0).b, (o2 as q0).b)
            3 -> {
                val first = o1 as om.j_2
                val second = o2 as om.j_2
                (first.Y as Number).toInt() - (first.X as Number).toInt() -
                    ((second.Y as Number).toInt() - (second.X as Number).toInt())
            }

            // Newest file first.
            4 -> compareValues((o2 as File).lastModified(), (o1 as File).lastModified())
            5 -> (o1 as jh.f0_2).a.compareTo((o2 as jh.f0_2).a)
            6 -> (o1 as i0.g_2).a.compareTo((o2 as i0.g_2).a)
            // Reverse name order.
            7 -> compareValues((o2 as File).name, (o1 as File).name)
            // Compares only the first mh.a_2.f characters, and a name shorter than that throws.
            8 -> compareValues(
                (o1 as File).name.substring(0, mh.a_2.f),
                (o2 as File).name.substring(0, mh.a_2.f),
            )

            9 -> {
                val arr1 = o1 as ByteArray
                val arr2 = o2 as ByteArray
                // A shorter array always sorts first whatever its content; equal lengths compare
                // bytes as signed values, so 0x80 (-128) precedes 0x01.
                if (arr1.size != arr2.size) {
                    arr1.size - arr2.size
                } else {
                    var result = 0
                    for (i in arr1.indices) {
                        val b1: Int = arr1[i].toInt()
                        val b2: Int = arr2[i].toInt()
                        if (b1 != b2) {
                            result = b1 - b2
                            break
                        }
                    }
                    result
                }
            }

            10 -> {
                val w1 = (o1 as s4.g0_2).O0.p.L0
                val w2 = (o2 as s4.g0_2).O0.p.L0
                // Ties on L0 fall back to x().
                if (w1 == w2) compareValues(o1.x(), o2.x()) else w1.compareTo(w2)
            }

            else -> {
                val r1 = o1 as Size
                val r2 = o2 as Size
                // Areas are widened to Long so 50000 by 50000 cannot overflow Int.
                compareValues(
                    r1.width.toLong() * r1.height.toLong(),
                    r2.width.toLong() * r2.height.toLong(),
                )
            }
        }
}
