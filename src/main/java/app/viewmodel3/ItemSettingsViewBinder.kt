/*
 * Supplies objects for the item settings activity by index: 0 inflates activity_item_settings and
 * builds its view binding, 1 returns the presenter, 2 the settings router and any other index the
 * adapter. The return type is Any, so each caller must cast to the type its index yields.
 */
package app.viewmodel3

import android.view.View
import android.widget.LinearLayout
import app.binding.ActivityItemSettingsBinding
import app.ui.func.ThunkFunction
import androidx.viewbinding.ViewBindings as AppHelpers
import net.dalnora.app.R
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.customviews.preference.TextPreferenceView
import net.dalnora.app.ui.mainscreen.settings.item.ItemSettingsActivity

class ItemSettingsViewBinder(
    private val activity: ItemSettingsActivity,
    private val index: Int
) : ThunkFunction {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // Inflates with a null parent and attachToRoot false, so the root comes back
                // unattached.
                val view = activity.layoutInflater.inflate(R.layout.activity_item_settings, null, false)

                val view1 = view
                lateinit var view2: View
                lateinit var view3: View

                // Each required child is looked up by ID, and a missing one throws
                // NullPointerException naming the resource. The root must be a LinearLayout and
                // each child the matching custom view type, or the casts throw.
                view2 = AppHelpers.findChildViewById(view1, R.id.addNewDalnora)
                    ?: throw NullPointerException("Missing required view with ID: ${view1.resources.getResourceName(R.id.addNewDalnora)}")
                view3 = AppHelpers.findChildViewById(view1, R.id.showDevice)
                    ?: throw NullPointerException("Missing required view with ID: ${view1.resources.getResourceName(R.id.showDevice)}")
                ActivityItemSettingsBinding(
                        view1 as LinearLayout,
                        view2 as TextPreferenceView,
                        view3 as SwitchPreferenceView,
                        (AppHelpers.findChildViewById<View>(view1, R.id.toolbar)
                                ?: throw NullPointerException("Missing required view with ID: ${view1.resources.getResourceName(R.id.toolbar)}")) as DalnoraToolbar
                )
            }
            1 -> activity.presenter
            2 -> activity.settingsRouter
            else -> activity.adapter
        }
    }
}
