/*
 * Intercepts Enter on a search view to hide the soft keyboard and consume the key, and forwards
 * every other key to the search view's onKeyDown.
 */
package app.search.listener

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import net.dalnora.app.ui.savedlocations.view.SearchView

class SearchViewKeyListener(
    private val context: Context?,
    private val searchView: SearchView
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // A null context or missing window token skips hiding, and any exception is swallowed,
            // so Enter is still consumed.
            try {
                val inputManager = context?.getSystemService(InputMethodManager::class.java)
                if (searchView.windowToken != null && inputManager != null) {
                    inputManager.hideSoftInputFromWindow(searchView.windowToken, 0)
                }
            } catch (e: Exception) {
            }
            return true
        }
        return searchView.onKeyDown(keyCode, event)
    }

}
