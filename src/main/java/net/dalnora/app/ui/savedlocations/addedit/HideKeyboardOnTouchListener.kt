/*
 * Hides the soft keyboard whenever a touch on the view moves, and returns false so the view still
 * handles the event.
 */
package net.dalnora.app.ui.savedlocations.addedit

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class HideKeyboardOnTouchListener(
    private val fragment: SavedLocationOnMapFragment,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            val context = fragment.requireContext()
            // The view must be non-null. The window token check skips a view not attached to a
            // window, and any exception from the input manager is ignored.
            val view = v!!
            try {
                val systemService = context.getSystemService(InputMethodManager::class.java)
                if (view.windowToken != null && systemService != null) {
                    systemService.hideSoftInputFromWindow(
                        view.windowToken,
                        0,
                    )
                }
            } catch (_: java.lang.Exception) {
            }
        }
        return false
    }
}
