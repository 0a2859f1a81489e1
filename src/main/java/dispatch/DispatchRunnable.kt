package dispatch

import androidx.lifecycle.j0
import app.livedata.SwitchLiveData

/**
 * A deferred call, picked by kind. Kind 10 starts observing a new source of a switching live
 * data: first is the SwitchLiveData, second the source (a j0).
 */
class DispatchRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            10 -> SwitchLiveData.observeWith(first as SwitchLiveData, second as j0<*>)
            else -> throw IllegalArgumentException("Unknown DispatchRunnable kind $kind")
        }
    }
}
