package androidx.lifecycle

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.location.flow.LocationSource
import kotlinx.coroutines.launch
import android.content.Intent

/**
 * A screen's renewal helper. [d] follows the renewal progress of the screen's view model (its
 * LocationSource state) while the fragment's view is started and hands each value to the callback; [renew]
 * opens the renewal screen and [onConfirmed] records the answer of the renewal tips dialog.
 */
class j_2(val fragment: Fragment) {
    /** The root view of the screen that shows the progress. */
    var root: View? = null

    /** The last answer of the renewal tips dialog. */
    var confirmed = false

    @Suppress("UNCHECKED_CAST")
    fun d(viewModel: Any?, root: View, onProgress: Function1<*, Any?>) {
        this.root = root
        val source = viewModel as LocationSource
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                source.currentState().collect { (onProgress as (Any?) -> Any?).invoke(it) }
            }
        }
    }

    fun renew() {
        val activity: FragmentActivity = fragment.requireActivity()
        // The renewal screen (RenewActivity.newIntent's intent), named so this helper does not need the screen's class.
        fragment.startActivity(Intent().setClassName(activity, "net.dalnora.app.ui.renewal.RenewActivity"))
    }

    fun onConfirmed(confirmed: Boolean) {
        this.confirmed = confirmed
    }
}
