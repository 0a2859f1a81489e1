package af

import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.Executor

/**
 * Executors for task listeners: a runs them on the main thread, b runs them at once on the thread
 * that completes the task.
 */
object i_2 {
    @JvmField
    val a: Executor = TaskExecutors.MAIN_THREAD

    @JvmField
    val b: Executor = Executor { command -> command.run() }
}
