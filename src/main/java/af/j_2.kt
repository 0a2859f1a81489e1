package af

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.util.concurrent.CountDownLatch

/** Lets a thread wait for a task: the latch [Y] opens when the task succeeds, fails or is canceled. */
class j_2(@Suppress("unused") private val kind: Int) : OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    @JvmField
    val Y = CountDownLatch(1)

    override fun onSuccess(result: Any?) = Y.countDown()

    override fun onFailure(exception: Exception) = Y.countDown()

    override fun onCanceled() = Y.countDown()
}
