/*
 * Builds, on each call, one of four values for the saved location list activity, chosen by the
 * kind fixed at construction. Kind 0 inflates the list layout and looks up each required child
 * view in a fixed order, then assembles a SavedLocationListBinding. Kinds 1 and 2 return the
 * activity's default view model factory and view model store. Every other kind returns the default
 * creation extras. The result is typed Any?, so the caller must cast it to match the kind it asked
 * for.
 */
package app.savedlocations.list

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.MapControlsBinding
import app.binding.SavedLocationListBinding
import net.dalnora.app.R
import app.ui.func.ThunkFunction
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.savedlocations.SavedLocationListActivity
import views.ChildViews

class ActivityBindingProvider(
    activity : SavedLocationListActivity, kind : Int,
) : ThunkFunction<Any?>{

    val kind : Int
    val activity : SavedLocationListActivity

    init {
        this.kind = kind
        this.activity = activity
    }

    /**
     * Nothing is cached, so each call with kind 0 inflates a new view tree and builds a new
     * binding.
     */
    override fun invoke() : Any? {
        when(kind){
            0 -> {
                val layoutInflater = activity.layoutInflater
                val view = layoutInflater.inflate(R.layout.activity_saved_location_list, null, false)
                // idResID always holds the ID of the lookup in progress, so the fall-through after
                // the nested checks reports the first missing view. For example, if both buttons
                // and the action bar exist but noSavedLocations does not, the error names
                // R.id.noSavedLocations.
                var idResID = R.id.addNewSavedLocation
                val addNewSavedLocation = ChildViews.findViewByIdRecursive(view, R.id.addNewSavedLocation) as Button?
                if (addNewSavedLocation != null) {
                    idResID = R.id.bottomActionBar
                    val bottomActionBar = ChildViews.findViewByIdRecursive(view, R.id.bottomActionBar) as FrameLayout?
                    if (bottomActionBar != null) {
                        idResID = R.id.noSavedLocations
                        val noSavedLocations = ChildViews.findViewByIdRecursive(view, R.id.noSavedLocations)
                        if (noSavedLocations != null) {
                            // This button is searched only inside the empty-state view, not the
                            // whole layout. Its absence throws here directly rather than through
                            // idResID.
                            val addNewLocation = ChildViews.findViewByIdRecursive(noSavedLocations, R.id.addNewLocation) as Button?
                            if (addNewLocation == null) {
                                val resources = noSavedLocations.resources
                                val resourceName = resources.getResourceName(R.id.addNewLocation)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                            // The empty-state root must be a LinearLayout, or this cast throws
                            // ClassCastException after all the lookups have passed.
                            val noSavedLocationsBinding = MapControlsBinding(2, addNewLocation, noSavedLocations as LinearLayout)
                            idResID = R.id.savedLocations
                            val recycler = ChildViews.findViewByIdRecursive(view, R.id.savedLocations) as RecyclerView?
                            if (recycler != null) {
                                idResID = R.id.toolbar
                                val toolbar = ChildViews.findViewByIdRecursive(view, R.id.toolbar) as DalnoraToolbar?
                                if (toolbar != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    return SavedLocationListBinding(
                                        view as ConstraintLayout,
                                        addNewSavedLocation,
                                        bottomActionBar,
                                        noSavedLocationsBinding,
                                        recycler,
                                        toolbar
                                    )
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the nested lookups returned null.
                val missingId = view.resources.getResourceName(idResID)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            1 -> {
                return activity.getDefaultViewModelProviderFactory()
            }
            2 -> {
                return activity.getViewModelStore()
            }
            else -> {
                return activity.getDefaultViewModelCreationExtras()
            }
        }
    }
}
