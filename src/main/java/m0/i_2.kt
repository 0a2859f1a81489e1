package m0

import af.q_2
import java.util.concurrent.Callable

/**
 * The program's small runnables, one per kind. Kind 8 runs a callable and completes the task with
 * its value, or fails it with what the callable throws.
 */
class i_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val task = first as q_2
                try {
                    task.o((second as Callable<*>).call())
                } catch (e: Exception) {
                    task.q(e)
                } catch (t: Throwable) {
                    task.q(RuntimeException(t))
                }
            }
        }
    }
}
