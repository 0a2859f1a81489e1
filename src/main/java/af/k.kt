package af

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.ExecutionException

/**
 * Completes [combined] once all [count] tasks it listens to are done: with the first exception
 * (wrapped, with the number that failed) when any failed, canceled when any was canceled, and
 * with null otherwise.
 */
class k(private val count: Int, private val combined: q_2) : OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    private val lock = Any()
    private var succeeded = 0
    private var failed = 0
    private var canceled = 0
    private var firstFailure: Exception? = null

    override fun onSuccess(result: Any?) {
        synchronized(lock) {
            succeeded++
            settle()
        }
    }

    override fun onFailure(exception: Exception) {
        synchronized(lock) {
            failed++
            if (firstFailure == null) firstFailure = exception
            settle()
        }
    }

    override fun onCanceled() {
        synchronized(lock) {
            canceled++
            settle()
        }
    }

    private fun settle() {
        if (succeeded + failed + canceled != count) return
        when {
            firstFailure != null -> combined.q(ExecutionException("$failed out of $count underlying tasks failed", firstFailure))
            canceled > 0 -> combined.r()
            else -> combined.o(null)
        }
    }
}
