// Kinds of SuspendTaskLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/platform/SuspendTaskLambda.kt: branch 11 of `when (branch)` in invokeSuspend. Files construct
// app.platform.SuspendTaskLambda only with branches 10 and 16 (app/async2/PointerHandler.java).

package app.platform

// Imports these lines used in SuspendTaskLambda.kt:
import androidx.coordinatorlayout.widget.g_2
import app.ui.event.EventListener
import events.Event
import events.EventBuffer
import kotlin.jvm.internal.v_2
import timing.Timestamped

            11 -> {
                val buffer = captured1 as EventBuffer
                val list: ArrayList<Any?>
                // The pending values are copied under the buffer's lock, so listener calls below
                // run without holding it.
                synchronized(buffer.pending) {
                    val snapshot = buffer.pending.values.toList()
                    list = ArrayList()
                    list.addAll(snapshot)
                }
                val threshold = captured2 as v_2
                val recent = ArrayList<Any?>()
                val size = list.size
                var index = 0
                while (index < size) {
                    val item = list[index]
                    index++
                    if (((item as Pair<*, *>).second as Timestamped).timestamp > threshold.X) {
                        recent.add(item)
                    }
                }
                // The comparator decides delivery order. Each surviving pair sends only its first
                // element to the listener.
                val sorted = recent.sortedWith(g_2(5))
                val listener = captured3 as EventListener
                for (pair in sorted) {
                    listener.onEvent((pair as Pair<*, *>).first as Event)
                }
                return Unit
            }

