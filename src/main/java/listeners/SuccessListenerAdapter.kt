package listeners

import com.google.android.gms.tasks.OnSuccessListener

/**
 * A Play services task success listener that hands the task's result to [function]. Kind 24 is
 * the listener BaseActivity attaches to the flow that makes Google Play services available.
 */
class SuccessListenerAdapter(
    val function: (Any?) -> Any?,
    val kind: Int,
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            24 -> function(result)
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
