package app.sync4

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.account.AuthCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.dalnora.app.R
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity

/**
 * One callback object for several listeners; kind says what target is and which listener it acts
 * as:
 * - 1: the saved-location detail toolbar menu (target the SavedLocationDetailActivity);
 * - 3: the log-in result, 4: the create-account result (target the (message, code, success)
 *   function that receives it);
 * - 16: the main screen's bottom navigation (target the function that takes the chosen
 *   MainNavigationDestination).
 */
class DispatchingCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : AuthCallback,
    Toolbar.OnMenuItemClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onCreateAccountResult(message: String, code: Int, success: Boolean) {
        deliver(message, code, success)
    }

    override fun onLogInResult(message: String, code: Int, success: Boolean) {
        deliver(message, code, success)
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(message: String, code: Int, success: Boolean) {
        (target as (Any?, Any?, Any?) -> Any?).invoke(message, code, success)
    }

    /** Kind 1: the only menu item removes the shown saved location. */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_menu_remove_saved_location) {
            return false
        }
        (target as SavedLocationDetailActivity).viewModel.removeSavedLocation()
        return true
    }

    /**
     * Kind 16: hands the tab's destination to target. Like the navigation view's own menu
     * handler, only the shop tab reports the selection as handled; the others are selected by
     * the main screen once it has switched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val select = target as (Any?) -> Any?
        when (item.itemId) {
            R.id.navigation_map -> {
                select(MainNavigationDestination.MAP)
                return false
            }
            R.id.navigation_items -> {
                select(MainNavigationDestination.ITEMS)
                return false
            }
            R.id.navigation_shop -> select(MainNavigationDestination.SHOP)
            R.id.navigation_settings -> {
                select(MainNavigationDestination.SETTINGS)
                return false
            }
        }
        return true
    }
}
