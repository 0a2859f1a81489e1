/*
 * Runs one of two actions, chosen by the kind fixed at construction, and returns UnitValue.unit
 * either way. Kind 0 expects an OpenSavedLocation and starts the detail activity with its ID. Any
 * other kind expects a list of saved locations: it switches between the main content and the empty
 * state, then hands the list to the activity's adapter.
 */
package app.savedlocations.list

import android.content.Intent
import android.widget.LinearLayout
import app.ui.func.UnaryFunction
import net.dalnora.app.ui.savedlocations.SavedLocationListActivity
import net.dalnora.app.ui.savedlocations.detail.SavedLocationDetailActivity
import savedlocation.SavedLocation
import app.lazy.UnitValue

// kind 0: open a saved location, otherwise: show the loaded saved locations
class SavedLocationListCallback(
    val activity: SavedLocationListActivity,
    val kind : Int,
) : UnaryFunction<Any?, Any?> {

    override fun invoke(value : Any?) : Any? {
        when(kind){
            0 -> {
                // Any value that is not an OpenSavedLocation throws ClassCastException here.
                val (savedLocationId) = value as OpenSavedLocation
                val intent = Intent(activity, SavedLocationDetailActivity::class.java)
                intent.putExtra("savedLocationId", savedLocationId)
                activity.startActivityWithTransition(1, intent)
                return UnitValue.unit
            }
            else -> {
                val savedLocations: List<SavedLocation> = value as List<SavedLocation>
                // For an empty list, the main content becomes GONE (8) and the empty state VISIBLE
                // (0). For a non-empty list, it is the reverse.
                val empty = savedLocations.isEmpty()
                activity.binding.mainContent.visibility = if (!empty) 0 else 8
                (activity.binding.emptyState.rootView as LinearLayout).visibility = if (empty) 0 else 8
                // ListAdapter.submitList diffs the new list against the current one with the
                // adapter's item callback before updating rows.
                activity.adapter.submitList(savedLocations)
                return UnitValue.unit
            }
        }
    }

}
