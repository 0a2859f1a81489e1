package af

import android.app.Activity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.DuplicateTaskCompletionException
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * The program's task: a Play services [Task] that is completed once from outside, with a result
 * ([o]), an exception ([q]) or by being canceled ([r]). Listeners added before completion run
 * when it completes, each on its executor; listeners added later run at once.
 */
class q_2 : Task<Any?>() {
    private val lock = Any()
    private var complete = false
    @Volatile
    private var canceled = false
    private var value: Any? = null
    private var failure: Exception? = null
    private val pending = ArrayList<Pair<Executor, Runnable>>()

    /** Whether the task was canceled. */
    val d: Boolean
        get() = canceled

    override fun isComplete(): Boolean = synchronized(lock) { complete }

    override fun isCanceled(): Boolean = canceled

    override fun isSuccessful(): Boolean = synchronized(lock) { complete && !canceled && failure == null }

    override fun getResult(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        if (canceled) throw CancellationException("Task is already canceled.")
        failure?.let { throw RuntimeExecutionException(it) }
        value
    }

    override fun <X : Throwable?> getResult(exceptionType: Class<X>): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        if (canceled) throw CancellationException("Task is already canceled.")
        val error = failure
        if (exceptionType.isInstance(error)) throw exceptionType.cast(error)!!
        if (error != null) throw RuntimeExecutionException(error)
        value
    }

    override fun getException(): Exception? = synchronized(lock) { failure }

    /** Completes the task with [result]; a task that is already complete throws. */
    fun o(result: Any?) {
        finish { value = result }
    }

    /** Fails the task with [exception]; a task that is already complete throws. */
    fun q(exception: Exception) {
        finish { failure = exception }
    }

    /** Cancels the task unless it is already complete; returns whether it was canceled now. */
    fun r(): Boolean {
        val runnables = synchronized(lock) {
            if (complete) return false
            complete = true
            canceled = true
            drain()
        }
        runnables.forEach { (executor, runnable) -> executor.execute(runnable) }
        return true
    }

    fun a(executor: Executor, listener: OnCanceledListener): Task<Any?> = addOnCanceledListener(executor, listener)

    fun c(executor: Executor, listener: OnCompleteListener<Any?>): Task<Any?> = addOnCompleteListener(executor, listener)

    fun e(executor: Executor, listener: OnFailureListener): Task<Any?> = addOnFailureListener(executor, listener)

    fun f(executor: Executor, listener: OnSuccessListener<in Any?>): Task<Any?> = addOnSuccessListener(executor, listener)

    /** Continues with the task [continuation] returns, run on [executor] once this task completes. */
    fun h(executor: Executor, continuation: Continuation<Any?, Task<Any?>>): q_2 =
        continueWithTask(executor, continuation) as q_2

    fun i(): Exception? = exception

    fun j(): Any? = result

    fun k(): Boolean = isComplete

    fun l(): Boolean = isSuccessful

    override fun addOnSuccessListener(listener: OnSuccessListener<in Any?>): Task<Any?> =
        addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)

    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in Any?>): Task<Any?> =
        addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in Any?>): Task<Any?> =
        whenDone(executor) { if (isSuccessful) listener.onSuccess(result) }

    override fun addOnFailureListener(listener: OnFailureListener): Task<Any?> =
        addOnFailureListener(TaskExecutors.MAIN_THREAD, listener)

    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): Task<Any?> =
        addOnFailureListener(TaskExecutors.MAIN_THREAD, listener)

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): Task<Any?> =
        whenDone(executor) { exception?.let { if (!canceled) listener.onFailure(it) } }

    override fun addOnCanceledListener(listener: OnCanceledListener): Task<Any?> =
        addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener)

    override fun addOnCanceledListener(activity: Activity, listener: OnCanceledListener): Task<Any?> =
        addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener)

    override fun addOnCanceledListener(executor: Executor, listener: OnCanceledListener): Task<Any?> =
        whenDone(executor) { if (canceled) listener.onCanceled() }

    override fun addOnCompleteListener(listener: OnCompleteListener<Any?>): Task<Any?> =
        addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener)

    override fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<Any?>): Task<Any?> =
        addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener)

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<Any?>): Task<Any?> =
        whenDone(executor) { listener.onComplete(this) }

    override fun <R> continueWith(continuation: Continuation<Any?, R>): Task<R> =
        continueWith(TaskExecutors.MAIN_THREAD, continuation)

    @Suppress("UNCHECKED_CAST")
    override fun <R> continueWith(executor: Executor, continuation: Continuation<Any?, R>): Task<R> {
        val next = q_2()
        whenDone(executor) {
            try {
                next.o(continuation.then(this))
            } catch (e: RuntimeExecutionException) {
                next.q((e.cause as? Exception) ?: e)
            } catch (e: Exception) {
                next.q(e)
            }
        }
        return next as Task<R>
    }

    override fun <R> continueWithTask(continuation: Continuation<Any?, Task<R>>): Task<R> =
        continueWithTask(TaskExecutors.MAIN_THREAD, continuation)

    @Suppress("UNCHECKED_CAST")
    override fun <R> continueWithTask(executor: Executor, continuation: Continuation<Any?, Task<R>>): Task<R> {
        val next = q_2()
        whenDone(executor) {
            try {
                follow(continuation.then(this), next)
            } catch (e: RuntimeExecutionException) {
                next.q((e.cause as? Exception) ?: e)
            } catch (e: Exception) {
                next.q(e)
            }
        }
        return next as Task<R>
    }

    override fun <R> onSuccessTask(continuation: SuccessContinuation<Any?, R>): Task<R> =
        onSuccessTask(TaskExecutors.MAIN_THREAD, continuation)

    @Suppress("UNCHECKED_CAST")
    override fun <R> onSuccessTask(executor: Executor, continuation: SuccessContinuation<Any?, R>): Task<R> {
        val next = q_2()
        whenDone(executor) {
            val error = exception
            when {
                canceled -> next.r()
                error != null -> next.q(error)
                else -> try {
                    follow(continuation.then(result), next)
                } catch (e: Exception) {
                    next.q(e)
                }
            }
        }
        return next as Task<R>
    }

    private fun follow(task: Task<*>?, next: q_2) {
        if (task == null) {
            next.q(NullPointerException("Continuation returned null"))
            return
        }
        task.addOnCompleteListener(i_2.b) { done ->
            when {
                done.isCanceled -> next.r()
                done.isSuccessful -> next.o(done.result)
                else -> next.q(done.exception ?: IllegalStateException("Task failed without an exception"))
            }
        }
    }

    private fun whenDone(executor: Executor, action: () -> Unit): Task<Any?> {
        val runnable = Runnable { action() }
        val runNow = synchronized(lock) {
            if (!complete) pending.add(executor to runnable)
            complete
        }
        if (runNow) executor.execute(runnable)
        return this
    }

    private inline fun finish(set: () -> Unit) {
        val runnables = synchronized(lock) {
            if (complete) throw DuplicateTaskCompletionException.of(this)
            set()
            complete = true
            drain()
        }
        runnables.forEach { (executor, runnable) -> executor.execute(runnable) }
    }

    private fun drain(): List<Pair<Executor, Runnable>> {
        val copy = ArrayList(pending)
        pending.clear()
        return copy
    }
}
