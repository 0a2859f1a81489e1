package dispatch

import androidx.lifecycle.o0_2

/**
 * A live data observer that hands each value to a function, picked by kind. Kind 1 passes the
 * value unchanged to [target].
 */
class DispatchObserver(val target: (Any?) -> Any?, val kind: Int) : o0_2 {
    override fun a(value: Any?) {
        when (kind) {
            1 -> target(value)
            else -> throw IllegalArgumentException("Unknown DispatchObserver kind $kind")
        }
    }
}
