package net.dalnora.app.ui.renewal

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A screen's renewal helper (the message centre's): [launch] / [start] open the renewal page
 * (RenewActivity, which loads the renewal URL into its WebView) and report the progress to the
 * callback given to [subscribe]: IN_PROGRESS while the page is being opened, IDLE once it is handed
 * to the system.
 */
class RenewalHelper(val fragment: Fragment) {

    /** Progress of opening the renewal page, as the screen's spinner shows it. */
    enum class RenewalProgress {
        IDLE,
        IN_PROGRESS,
    }

    /** The root view of the screen that shows the progress. */
    var root: View? = null

    private var onProgress: ((RenewalProgress) -> Unit)? = null

    /** Keeps the screen's [root] and its progress callback; [viewModel] is the screen's view model. */
    fun subscribe(@Suppress("UNUSED_PARAMETER") viewModel: Any?, root: View, onProgress: (RenewalProgress) -> Unit) {
        this.root = root
        this.onProgress = onProgress
    }

    /** Opens the renewal page. */
    fun launch() {
        onProgress?.invoke(RenewalProgress.IN_PROGRESS)
        val activity = fragment.requireActivity()
        // Named as androidx.lifecycle.j_2 (the settings screen's renewal helper) names it.
        fragment.startActivity(Intent().setClassName(activity, "net.dalnora.app.ui.renewal.RenewActivity"))
        onProgress?.invoke(RenewalProgress.IDLE)
    }

    /** Same as [launch] (the message's renew button). */
    fun start() = launch()
}
