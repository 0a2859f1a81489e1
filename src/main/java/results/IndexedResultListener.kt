package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.transition.BaseActivity

/**
 * A fragment result listener whose action is chosen by [kind]. Kind 13 handles the result of the
 * "ring_phone" dialog of a BaseActivity: the phone stops ringing if it still is.
 */
class IndexedResultListener(private val activity: BaseActivity, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            13 -> activity.userPreferences.dismissRingingIfActive()
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
