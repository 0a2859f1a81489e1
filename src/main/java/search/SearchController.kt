package search

import android.view.View
import databinding.SearchHeaderBinding

/**
 * The search header of the main screen's toolbar. While active, the header shows in place of
 * the toolbar and the drawer sheet is offset by its height (MainScreenLayout.updateSheetOffset).
 */
class SearchController(val binding: SearchHeaderBinding) {

    private var active = false

    fun isActive(): Boolean = active

    /**
     * Ends the search: hides the header (fading it out over 150 ms when animate), shows the
     * toolbar again and then runs onDismissed.
     */
    fun dismiss(animate: Boolean, toolbar: View, onDismissed: () -> Unit) {
        active = false
        val header = binding.header
        val finish = {
            header.visibility = View.GONE
            header.alpha = 1f
            toolbar.visibility = View.VISIBLE
            onDismissed()
        }
        if (animate) {
            header.animate().alpha(0f).setDuration(150L).withEndAction(finish).start()
        } else {
            finish()
        }
    }
}
