package af

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Once all [tasks] have succeeded, gives a task with the list of their results, in order. */
class r_2(private val tasks: List<Task<*>>) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> {
        val results = ArrayList<Any?>(tasks.size)
        for (each in tasks) {
            results.add(each.result)
        }
        return Tasks.forResult<Any?>(results)
    }
}
