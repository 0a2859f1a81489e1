package playservices

import android.util.Log
import app.transition.BaseActivity
import com.google.android.gms.common.c_2
import com.google.android.gms.common.d_2
import logging.AppLog

/**
 * What a BaseActivity does once the flow that makes Google Play services available has ended,
 * chosen by [kind]. Kind 15 runs on success, failure and cancel alike: it checks the services
 * again and logs when they are still not usable.
 */
class PlayServicesResolution(
    val activity: BaseActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            15 -> {
                val status = c_2.f.b(activity, d_2.a)
                if (status != 0 && AppLog.isLoggable(Log.WARN)) {
                    AppLog.log(Log.WARN, "Google Play services still not available (status $status)", null)
                }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
