package app.batch

import android.os.Handler
import android.os.Looper

/**
 * Runs the commands handed to it, as the executor of a batch of state-change notifications.
 * Kind 17 (the only kind used here) runs each command on the main thread: at once when called
 * there, else posted to the main looper.
 */
class BatchSupplier(@JvmField val kind: Int) : (() -> Unit) -> Unit {
    override fun invoke(command: () -> Unit) {
        if (Looper.myLooper() === Looper.getMainLooper()) {
            command()
        } else {
            mainHandler.post(command)
        }
    }

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
